// Stand-in for com.github.barteksc.pdfviewer.PDFView (not served by any registry): shows the pages
// of a PDF file one under the other, drawn by Android's PdfRenderer; no zoom. Where PdfRenderer can't
// open the file (as under Robolectric, the host here), it shows the file's name and page count as text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A scrolling column of the PDF's pages, each as wide as the view.
 */
public class PDFView extends ScrollView {
    /** A page object of a PDF, as "/Type /Page" not followed by the "s" of the page tree. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int index = 0; index < renderer.getPageCount(); index++) {
                try (PdfRenderer.Page page = renderer.openPage(index)) {
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.w("PDFView", "PdfRenderer can't open " + file + ", showing it as text", e);
            pages.removeAllViews();
            TextView text = new TextView(getContext());
            int count = pageCount(file);
            text.setText(file.getName() + "\n" + count + (count == 1 ? " page" : " pages"));
            text.setPadding(32, 32, 32, 32);
            pages.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The page objects in the file's bytes; 0 where it can't be read. */
    private static int pageCount(File file) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return 0;
        }
        Matcher page = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (page.find()) count++;
        return count;
    }

    /**
     * What to show; load() shows it.
     */
    public final class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            // Renders every page on the calling thread before returning, unlike the library, which
            // decodes pages in the background.
            show(file);
        }
    }
}
