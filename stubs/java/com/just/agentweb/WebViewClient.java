// A small working replacement for the AgentWeb library, written from the project's callers: its WebViewClient is android's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
