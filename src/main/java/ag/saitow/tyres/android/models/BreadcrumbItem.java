/*
 * Serializable holder for a breadcrumb's title and two independent flags, checked and active, each
 * read and written through its own getter and setter; both flags start false, and the title stays
 * null unless the one-argument constructor or setTitle sets it.
 */
package ag.saitow.tyres.android.models;

import java.io.Serializable;

/**
 * A breadcrumb item with a title and state (active, checked)
 */
public class BreadcrumbItem implements Serializable
{
	private static final long serialVersionUID = -4311581867411465617L;
	private String mTitle;
	private boolean mChecked;
	private boolean mIsActive;

	public BreadcrumbItem()
	{

	}

	public String getTitle()
	{
		return mTitle;
	}

	public boolean isActive()
	{
		return mIsActive;
	}

	public boolean isChecked()
	{
		return mChecked;
	}

	public void setActive(boolean active)
	{
		mIsActive = active;
	}

	public void setChecked(boolean checked)
	{
		mChecked = checked;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public BreadcrumbItem(String title)
	{
		mTitle = title;
	}
}
