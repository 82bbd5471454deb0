package imprint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The imprint's contact button: opens the contact address, a mail address in the mail app.
 */
public final class ImprintClickListener implements View.OnClickListener {
    public final String contact;

    public ImprintClickListener(String contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(contact);
        // Text without a scheme that contains "@" is sent as mail; everything else is opened as it
        // stands.
        Intent intent = uri.getScheme() == null && contact.contains("@")
                ? new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact))
                : new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles the intent, this throws ActivityNotFoundException.
        v.getContext().startActivity(intent);
    }
}
