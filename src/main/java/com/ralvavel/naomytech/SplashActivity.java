/*
 * Runs entirely in onCreate: it parses the asset, picks the next screen, starts it and finishes,
 * so the splash never stays on the back stack. Entries travel on as Parcelable extras.
 */
package com.ralvavel.naomytech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The launcher: reads the bundled entries (one "name|pdf asset|category" a line in
 * assets/contents.txt). A single entry opens in the reader, several in the category list of the
 * first entry's category.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ContentEntity> listAllContent = new ArrayList<ContentEntity>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("contents.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // split takes a regex, so the pipe is escaped; trailing empty fields are dropped,
                // so "A|a.pdf|" yields only two fields.
                String[] fields = line.split("\\|");
                // Lines without exactly three fields are skipped silently, e.g. "A|a.pdf" or
                // "A|a.pdf|Guides|x".
                if (fields.length == 3) listAllContent.add(new ContentEntity(fields[0], fields[1], fields[2]));
            }
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked and stops the launch.
            throw new RuntimeException(e);
        }

        Intent intent;
        // An empty list falls into the else branch, where get(0) throws IndexOutOfBoundsException.
        if (listAllContent.size() == 1) {
            intent = new Intent(this, ViewContentActivity.class);
            intent.putExtra(Constant.KEY_CONTENT_TITLE, listAllContent.get(0));
            intent.putExtra(ViewContentActivity.KEY_COME_FROM, ViewContentActivity.KEY_FROM_SPLASH);
        } else {
            intent = new Intent(this, SubListContentActivity.class);
            intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listAllContent);
            intent.putExtra(Constant.KEY_TITLE_CATEGORY, listAllContent.get(0).getCategory());
        }
        startActivity(intent);
        finish();
    }
}
