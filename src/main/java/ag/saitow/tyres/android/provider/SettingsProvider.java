/*
 * Exposes the app's session settings to other components through a content provider that acts only
 * on update. Each recognised key in the given ContentValues is written to the preferences of a
 * fresh SessionPreferences, some through its setters and most straight into its SharedPreferences
 * under the same key name. After all writes, one SettingsChangedEvent goes to the default EventBus
 * if any key that sets the change flag was present. onCreate registers the single settings URI,
 * which getType maps to an item MIME type; insert, delete and query change and return nothing.
 */
package ag.saitow.tyres.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import app.storage.SessionPreferences;

import com.lanvovan.tyre24.network.models.generic.Addresses;

import json.JsonConverter;

import events.SettingsChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link android.content.ContentProvider} for managing the {@link SessionPreferences}.
 */
public class SettingsProvider extends ContentProvider
{
	public UriMatcher uriMatcher;

	@Override
	public final boolean onCreate()
	{
		// -1 is the code match returns for any URI not added below, and getType sends that code to
		// its default branch.
		this.uriMatcher = new UriMatcher(-1);
		this.uriMatcher.addURI(this.getContext().getApplicationContext().getPackageName() + ".provider", "settings", 0);
		return true;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values)
	{
		// Inserts are ignored and no row URI is returned.
		return null;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// Nothing is deleted, and 0 reports no affected rows.
		return 0;
	}

	@Override
	public final String getType(Uri uri)
	{
		// the settings URI is registered with code 0 in onCreate
		switch (this.uriMatcher.match(uri))
		{
			case 0:
				// For a package named p this yields "vnd.android.cursor.item/vnd.p.settings".
				return "vnd.android.cursor.item/vnd." + this.getContext().getApplicationContext().getPackageName() + ".settings";
			default:
				return "";
		}
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Reads are not served here; callers get null instead of a cursor.
		return null;
	}

	/**
	 * Stores the given values in the {@link SessionPreferences}. <p> If any of the values except the consulting mode number was given, a
	 * {@link SettingsChangedEvent} is posted to the {@link EventBus} afterwards to notify registered instances.
	 *
	 * @param uri - not used
	 * @param values - values to be set
	 * @param selection - not used
	 * @param selectionArgs - not used
	 *
	 * @return always 0
	 */
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// A new SessionPreferences is built on every call, and the direct edits below go through
		// its prefs field.
		SessionPreferences option = new SessionPreferences(this.getContext());
		boolean hasChanged;
		// This first branch is the only place hasChanged can become false; every later branch only
		// sets it to true, so the flag ends true when at least one such key was present.
		if (values.containsKey("premiumAccessOrdered"))
		{
			option.setPremiumAccessOrdered(values.getAsBoolean("premiumAccessOrdered"));
			hasChanged = true;
		}
		else
		{
			hasChanged = false;
		}

		SharedPreferences sharedPreferences = option.prefs;
		String value;

		if (values.containsKey("userName1"))
		{
			value = values.getAsString("userName1");
			// Each key gets its own editor and apply, so each write is queued asynchronously and
			// committed separately from the others.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("userName1", value);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("userName2"))
		{
			value = values.getAsString("userName2");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("userName2", value);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("userTimestamp"))
		{
			// The timestamp arrives as a string and is parsed, so "42" is stored as int 42. A
			// non-numeric or out-of-int-range string throws NumberFormatException after the
			// earlier keys were already applied.
			int timestamp = Integer.valueOf(values.getAsString("userTimestamp"));
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("userTimestamp", timestamp);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("companyLogoUrl"))
		{
			value = values.getAsString("companyLogoUrl");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("companyLogoUrl", value);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("status"))
		{
			option.setStatus(values.getAsInteger("status"));
			hasChanged = true;
		}

		if (values.containsKey("userId"))
		{
			option.setUserId(values.getAsString("userId"));
			hasChanged = true;
		}

		if (values.containsKey("consultingModeNumber"))
		{
			// Values holding only consultingModeNumber=2 store 2 and post no event; the Integer is
			// unboxed here, so the value must be non-null.
			int consulting = values.getAsInteger("consultingModeNumber");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("consultingModeNumber", consulting);
			editor.apply();
		}

		if (values.containsKey("cooperationId"))
		{
			int cooperationId = values.getAsInteger("cooperationId");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("cooperationId", cooperationId);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationName"))
		{
			value = values.getAsString("cooperationName");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("cooperationName", value);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationPartnerFlagRemovable"))
		{
			// getAsBoolean returns a Boolean that is unboxed here, so this key and the other
			// boolean keys need a non-null value.
			boolean cooperationPartnerFlagRemovable = values.getAsBoolean("cooperationPartnerFlagRemovable");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("cooperationPartnerFlagRemovable", cooperationPartnerFlagRemovable);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationPartnerFlagActive"))
		{
			boolean cooperationPartnerFlagActive = values.getAsBoolean("cooperationPartnerFlagActive");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("cooperationPartnerFlagActive", cooperationPartnerFlagActive);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationDistributorFilterRemovable"))
		{
			boolean cooperationDistributorFilterRemovable = values.getAsBoolean("cooperationDistributorFilterRemovable");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("cooperationDistributorFilterRemovable", cooperationDistributorFilterRemovable);
			editor.apply();
			hasChanged = true;
		}

		// This flag goes through the SessionPreferences setter instead of a direct editor write.
		if (values.containsKey("cooperationDistributorFilterActive"))
		{
			option.setCooperationDistributorFilterActive(values.getAsBoolean("cooperationDistributorFilterActive"));
			hasChanged = true;
		}

		if (values.containsKey("cooperationDistributorFilterActive"))
		{
			option.setCooperationDistributorFilterActive(values.getAsBoolean("cooperationDistributorFilterActive"));
			hasChanged = true;
		}

		if (values.containsKey("cooperationReferenceNumberRequired"))
		{
			boolean cooperationReferenceNumberRequired = values.getAsBoolean("cooperationReferenceNumberRequired");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("cooperationReferenceNumberRequired", cooperationReferenceNumberRequired);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationReferenceNumberFormat"))
		{
			value = values.getAsString("cooperationReferenceNumberFormat");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("cooperationReferenceNumberFormat", value);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("cooperationHideBranding"))
		{
			boolean cooperationHideBranding = values.getAsBoolean("cooperationHideBranding");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("cooperationHideBranding", cooperationHideBranding);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("platform"))
		{
			String platform = values.getAsString("platform");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("platform", platform);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("language"))
		{
			String language = values.getAsString("language");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("language", language);
			editor.apply();
			hasChanged = true;
		}

		if (values.containsKey("addresses"))
		{
			// Addresses are parsed into an Addresses object and serialised again, so the stored
			// string is the converter's own output rather than the caller's text; the cast needs
			// the parsed object to be an Addresses.
			Addresses addresses = (Addresses) new JsonConverter().fromJson(values.getAsString("addresses"));
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("addresses", new JsonConverter().toJson(addresses));
			editor.apply();
			hasChanged = true;
		}

		if (hasChanged)
		{
			// Posted once per update call, after every write has been issued, however many keys
			// changed.
			EventBus.getDefault().post(new SettingsChangedEvent());
		}

		return 0;
	}
}
