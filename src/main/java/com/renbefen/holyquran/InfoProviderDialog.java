/*
 * Shows a title and message in a dialog-style screen, optionally as a delete confirmation, and
 * reports the user's choice to the caller. onCreate reads the title, message, delete id, delete
 * index and cancelable flag from the starting Intent's extras. When cancelable is true, OK reads
 * as delete and Cancel is visible. finishWithResult returns RESULT_OK with both delete strings
 * sent back, or RESULT_CANCELED; either way it sets process to true.
 */
package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.settings.AppSettings2;

import app.base.DialogHost;

public class InfoProviderDialog extends DialogHost implements View.OnClickListener
{
	/**
	 * These defaults stay only when the Intent carries no extras bundle.
	 */
	public String
			dialogTitle = "Info",
			dialogMessage = "";

	public String deleteId = "", deleteIndex = "";
	public boolean cancelable = false;

	public final void finishWithResult(boolean delete){
		if(delete) {
			Intent resultI = new Intent();
			resultI.putExtra("process", true);
			resultI.putExtra("delete_id", deleteId);
			resultI.putExtra("delete_index", deleteIndex);
			// Bookmarks' onActivityResult reads delete_id and delete_index from this result when
			// it is RESULT_OK.
			setResult(DialogHost.RESULT_OK, resultI);
			finish();
		} else {
			Intent resultI = new Intent();
			resultI.putExtra("process", true);
			setResult(DialogHost.RESULT_CANCELED, resultI);
			finish();
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick (View view) {
		switch (view.getId()) {
			case R.id.btn_ok:
				finishWithResult(true);
				break;
			case R.id.btn_cancel:
				finishWithResult(false);
		}
	}

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info_dialog);
		AppSettings2.getInstance().logScreenView("Info Dialog");

		Bundle b = getIntent().getExtras();
		if(b != null) {
			// A missing key gives null here, which replaces the default.
			dialogTitle = b.getString("title");
			dialogMessage = b.getString("message");
			deleteId = b.getString("delete_id");
			deleteIndex = b.getString("delete_index");
			cancelable = b.getBoolean("cancelable");
		}

		AppSettings2.getInstance().logScreenView("Intro");

		Button ok_btn = findViewById(R.id.btn_ok);
		Button cancel_btn = findViewById(R.id.btn_cancel);
		ok_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);

		if(cancelable) {
			ok_btn.setText(getString(R.string.btn_delete));
			cancel_btn.setVisibility(View.VISIBLE);
		}
		else {
			ok_btn.setText(getString(R.string.btn_ok));
			// INVISIBLE rather than GONE keeps the cancel button's space in the layout.
			cancel_btn.setVisibility(View.INVISIBLE);
		}
		TextView dialogBox_title = findViewById(R.id.dialog_title),
				dialogBox_msg = findViewById(R.id.dialog_msg);
		dialogBox_title.setText(dialogTitle);
		dialogBox_msg.setText(dialogMessage);
	}
}
