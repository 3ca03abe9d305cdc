/*
 * Lets the user pick one board category from up to eleven buttons and returns the chosen key.
 * onCreate reads the category list from the application's web service object and the current
 * selection from the CATEGORY extra. It then wires the fixed buttons and fills the category
 * buttons from the list. Clicking a category restyles the buttons and stores its key. Confirm
 * returns that key under the extra "category" with RESULT_OK, while back and cancel finish without
 * setting a result.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;

public class CommunityCategorySelectorActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = CommunityCategorySelectorActivity.class.getSimpleName();


    private Context context = null;

    /**
     * Button i shows list entry i-1, so the list's order decides the button order.
     */
    private ArrayList<CommunityCategoryData> bbsCategoryList = null;

    private int defaultSel;
    /**
     * Starts as the code passed in and is replaced on every category click; confirm returns
     * whatever it holds at that moment.
     */
    private String selCategoryCode;

    private LinearLayout contentLL = null;

    public CommunityCategorySelectorActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        Intent intent = getIntent();

        // The list and the selection are read only when there is an intent; the menu setup below
        // then reads bbsCategoryList.
        if (intent != null){
            WebServiceCall wsCall = (WebServiceCall) getApplicationContext();

            bbsCategoryList = wsCall.getBBSCategoryList();
            selCategoryCode = intent.getExtras().getString("CATEGORY");

        }
        // The layout must be set before initLayout and the menu setup look up their views.
        setContentView(R.layout.community_category_selector_view);

        // 레이아웃 설정
        initLayout();

        // 카테고리 버튼 설정
        initBBSCategoryListMenuView();
    }

    private void initLayout() {
        ImageButton imageButton = (ImageButton)findViewById(R.id.backBtn);
        imageButton.setOnClickListener(this);

        contentLL = (LinearLayout)findViewById(R.id.content_ll);

        Button btn = (Button)findViewById(R.id.confirmBtn);
        btn.setOnClickListener(this);
        btn = (Button)findViewById(R.id.cancelBtn);
        btn.setOnClickListener(this);
    }

    private void initBBSCategoryListMenuView() {

        Button tmpButton = null;

        // Button 0 is a hidden slot tagged 000; buttons 1 to 11 map to list entries 0 to 10, so at
        // most eleven categories are shown.
        int[] categoryButtonId = new int[]{ R.id.category_btn_0,
                                            R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3,
                                            R.id.category_btn_4, R.id.category_btn_5, R.id.category_btn_6,
                                            R.id.category_btn_7, R.id.category_btn_8, R.id.category_btn_9,
                                            R.id.category_btn_10, R.id.category_btn_11 };

        for( int i = 0; i <= 11; i++ ) {
            tmpButton = findViewById(categoryButtonId[i]);

            if(tmpButton == null)   // 갯수는 가변성이 있으니 해당 버튼이 없으면 스킵함
                continue;

            // Example with 6 categories: buttons 1 to 6 show entries 0 to 5, button 7 becomes
            // INVISIBLE because 7 < (6/4+1)*4 = 8, and buttons 8 to 11 are GONE, padding up to the
            // next multiple of four.
            if(i <= bbsCategoryList.size()){
                if(i == 0){
                    tmpButton.setTag("000");
                    tmpButton.setVisibility(View.GONE);
                }else {
                    tmpButton.setText(bbsCategoryList.get(i - 1).getValueData());
                    tmpButton.setTag(bbsCategoryList.get(i - 1).getKeyData());
                    tmpButton.setVisibility(View.VISIBLE);
                }

                // Highlights the button whose tag equals the code passed in; button 0's tag 000
                // can match too, though that button stays hidden.
                if(tmpButton.getTag().toString().equals(selCategoryCode)) {
                    tmpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
                    tmpButton.setTextColor(Color.WHITE);
                }

                tmpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Restyles first and then records the key, so the highlighted button and
                        // the stored code agree.
                        resetBBSCategoryListMenuView((Button)v);

                        selCategoryCode = v.getTag().toString();

                    }
                });

            }else{
                if(i < (bbsCategoryList.size() / 4 + 1) * 4) {
                    tmpButton.setVisibility(View.INVISIBLE);
                }else{
                    tmpButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets each category button backed by a list entry to style 1 with black text, then marks
     * the sender with style 2 and white text. Button 0 is left out because it is never shown.
     */
    private void resetBBSCategoryListMenuView(Button sender) {
        Button tmpButton = null;

        int[] categoryButtonId = new int[]{ R.id.category_btn_0,
                R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3,
                R.id.category_btn_4, R.id.category_btn_5, R.id.category_btn_6,
                R.id.category_btn_7, R.id.category_btn_8, R.id.category_btn_9,
                R.id.category_btn_10, R.id.category_btn_11 };

        for( int i = 1; i <= 11; i++ ) {
            tmpButton = findViewById(categoryButtonId[i]);
            if(tmpButton == null)   // 갯수는 가변성이 있으니 해당 버튼이 없으면 스킵함
                continue;

            // Padding buttons beyond the list size keep their current style.
            if(i <= bbsCategoryList.size()){
                tmpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_1));
                tmpButton.setTextColor(Color.BLACK);
            }
        }

        sender.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
        sender.setTextColor(Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        int res_id = v.getId();

        try {
            if (res_id == R.id.backBtn) {
                finish();


            }else if(res_id == R.id.confirmBtn){

                // The launching intent is reused for the result, so its CATEGORY extra travels
                // back along with the new category value.
                Intent intent = getIntent();
                intent.putExtra("category", selCategoryCode);

                setResult(RESULT_OK, intent);

                finish();

            }else if(res_id == R.id.cancelBtn){
                finish();
            }
        } catch(Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
