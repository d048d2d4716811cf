// A small working replacement for the AgentWeb library, written from the project's callers:
// android's WebChromeClient plus the old single-file chooser hook, which by default answers "nothing chosen".
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }
}
