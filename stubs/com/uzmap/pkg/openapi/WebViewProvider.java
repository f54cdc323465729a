// Stand-in for the APICloud engine's web view type, as handed to the app's page and title callbacks (the stand-in web view is UZWebView).
package com.uzmap.pkg.openapi;

public interface WebViewProvider {
}
