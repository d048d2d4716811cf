// A small working replacement for the Luban image compression library, written from the project's callers: names a compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
