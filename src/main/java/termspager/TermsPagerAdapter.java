/*
 * Supplies NoticeFragment pages to a pager, and the caller sets pageCount, documentType and
 * platform before the pager asks for pages. When documentType is set, every page is the accepting
 * variant of that document. Otherwise page 0 is terms and every other position is privacy.
 */
package termspager;

import ag.saitow.tyres.android.login.terms_and_privacy.fragments.NoticeFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import legal.LegalDocumentType;

/**
 * Pages of the legal screen: the one document to accept, or terms (page 0) and privacy (page 1)
 * to read.
 */
public class TermsPagerAdapter extends FragmentStatePagerAdapter {
    public int pageCount;
    public LegalDocumentType documentType;
    public String platform;

    public TermsPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; the pages beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (documentType != null)
            return NoticeFragment.newInstance(Boolean.TRUE, documentType, platform);
        return NoticeFragment.newInstance(Boolean.FALSE, position == 0 ? LegalDocumentType.TERMS : LegalDocumentType.PRIVACY, platform);
    }

    @Override
    public int getCount() {
        // Stays 0, which means no pages at all, until the caller sets it.
        return pageCount;
    }
}
