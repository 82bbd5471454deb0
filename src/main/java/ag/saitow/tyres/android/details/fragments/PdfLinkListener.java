package ag.saitow.tyres.android.details.fragments;

import android.view.View;

import com.lanvovan.tyre24.network.models.tyres.TyreLabel;

/**
 * Opens one of the label's documents from the data sheet: 0 the PRICAT sheet, any other value the
 * EPREL sheet, each in a PDF app if one is installed.
 */
public final class PdfLinkListener implements View.OnClickListener {
    public final DetailDatasheetFragment fragment;
    public final TyreLabel tyreLabel;
    public final int document;

    public PdfLinkListener(DetailDatasheetFragment fragment, TyreLabel tyreLabel, int document) {
        this.fragment = fragment;
        this.tyreLabel = tyreLabel;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        // Any document value other than 0 opens the EPREL URL.
        fragment.openPdf(document == 0 ? tyreLabel.pricatUrl : tyreLabel.eprelUrl, true);
    }
}
