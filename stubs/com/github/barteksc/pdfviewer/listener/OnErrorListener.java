// Stand-in for the PDF viewer library (a renderer, not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
