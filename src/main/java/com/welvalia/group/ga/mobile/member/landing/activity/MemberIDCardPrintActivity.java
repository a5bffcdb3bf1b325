package com.welvalia.group.ga.mobile.member.landing.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welvalia.group.ga.mobile.helpers.DocPrintManager;

import java.io.File;

/**
 * @class MemberIDCardPrintActivity
 * @purpose prints the PDF file given as the intent's data, with the "title" extra as its title;
 * 			the system print dialog opens over this screen, which stays while the job is written
 */
public class MemberIDCardPrintActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		// The intent must carry a file URI as its data, of which only the path is used; an intent
		// without data throws here.
		DocPrintManager.INSTANCE.printDoc(this, new File(getIntent().getData().getPath()), title);
	}
}
