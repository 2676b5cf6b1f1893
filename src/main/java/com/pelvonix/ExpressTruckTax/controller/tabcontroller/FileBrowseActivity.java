/*
 * A list screen for picking one image or PDF from external storage. choosefile lists a folder:
 * subfolders first, then .png, .jpg, .jpeg and .pdf files, each group sorted, with a parent-folder
 * entry at the top. onListItemClick opens folder entries by calling choosefile again. Picking a
 * file adds it to the static AppConstantClass.vectorobj and ends the activity with RESULT_OK.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.Option;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileBrowseActivity extends ListActivity
{

	private File currentdirectory;
	private FileArrayAdapter adapter;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getIntent();
		currentdirectory = Environment.getExternalStorageDirectory();
		choosefile(currentdirectory);

	}


	private void choosefile(File f)
	{

		// listFiles returns null for a folder that cannot be read; the loop then throws, and the
		// catch leaves both lists empty.
		final File[] files = f.listFiles();
		setTitle("CurrentDirectory" + f.getAbsolutePath());
		List<Option> optionsDirectory = new ArrayList<Option>();
		List<Option> optionsFiles = new ArrayList<Option>();

		try
		{
			for (File file : files)
			{

				if (file.isDirectory())
					optionsDirectory.add(new Option(file.getName(), "Folder", file.getAbsolutePath(), file.getAbsoluteFile()));
				else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".png") || file.getName().toLowerCase(Locale.ROOT).endsWith(".jpg") || file.getName().toLowerCase(Locale.ROOT).endsWith(".jpeg") || file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf"))
					optionsFiles.add(new Option(file.getName(), "File Size: " + file.length(), file.getAbsolutePath(), file.getAbsoluteFile()));
			}

		}
		catch (Exception e)
		{

		}

		Collections.sort(optionsDirectory);
		Collections.sort(optionsFiles);
		optionsDirectory.addAll(optionsFiles);
		// At the storage root getParent() is null, so new File(null) throws on click and the catch
		// leaves the list unchanged.
		optionsDirectory.add(0, new Option("GoTo //", "Parent Directory", f.getParent(), f.getAbsoluteFile()));
		adapter = new FileArrayAdapter(FileBrowseActivity.this, R.layout.file_view, optionsDirectory);
		this.setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		Option o = adapter.getItem(position);
		try
		{
			// The data text marks the entry kind; file entries carry "File Size: …" and so fall
			// through to onFileClick.
			if (o.getData().equalsIgnoreCase("folder") || o.getData().equalsIgnoreCase("parent directory"))
			{
				currentdirectory = new File(o.getPath());
				choosefile(currentdirectory);
			}
			else
				onFileClick(o);
		}
		catch (Exception e)
		{

		}

	}

	private void onFileClick(Option o)
	{

		// The chosen file is passed back through this shared static collection; the result intent
		// carries no extras.
		AppConstantClass.vectorobj.add(o.getFileobj());
		Intent resultIntent = new Intent();
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		return super.onKeyDown(keyCode, event);
	}

	public class SdcardUploadASyncclass extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}

	}

}
