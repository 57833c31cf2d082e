// Stand-in for the PDF viewer library (a renderer, not served): draws no page. load() opens the
// named asset with PDFBox and hands its page count to the load listener, or the failure to the
// error listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * These four settings are ignored here and return nothing, unlike the library, where they
         * take effect and return the Configurator for chaining.
         */
        public void pages(int... pageNumbers) {
        }

        public void enableSwipe(boolean enableSwipe) {
        }

        public void enableDoubletap(boolean enableDoubletap) {
        }

        public void defaultPage(int defaultPage) {
        }

        public void password(String password) {
            this.password = password;
        }

        public void onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
        }

        public void onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
        }

        /**
         * Runs on the caller's thread and only counts pages; the library renders them.
         */
        public void load() {
            int pageCount;
            try {
                InputStream in = getContext().getAssets().open(assetName);
                PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in), password);
                pageCount = document.getNumberOfPages();
                document.close();
                in.close();
            } catch (IOException e) {
                onErrorListener.onError(e);
                return;
            }
            onLoadCompleteListener.loadComplete(pageCount);
        }
    }
}
