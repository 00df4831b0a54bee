/*
 * Shows a title and a text from the intent extras. Text that contains something shaped like a tag
 * is rendered as HTML; anything else is shown as plain text.
 */
package com.example.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseActivity;

import java.util.regex.Pattern;

/**
 * Shows a titled text the server sent: an agreement, the withdrawal rules or a message body. Texts
 * with HTML tags are rendered as HTML, others as they are.
 */
public class ArrmentActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    /**
     * Counts as a tag only when a letter or "/" follows "<". For example, "<p>" and "</b>" match,
     * but "a < b" does not, because a space follows the "<".
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    /**
     * Builds the intent from the caller's context; both extras may be null.
     */
    public static void forward(Context context, String title, String content) {
        Intent intent = new Intent(context, ArrmentActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrment;
    }

    @Override
    protected void initView() {
        TextView textTitle = findViewById(R.id.text_title);
        TextView tvContent = findViewById(R.id.tv_content);
        textTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // With null content the HTML check is skipped and the view is set to null, which shows
        // nothing. find() needs only one tag anywhere in the text.
        if (content != null && HTML_TAG.matcher(content).find()) {
            // Legacy mode separates block elements such as paragraphs with blank lines.
            tvContent.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(content);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
