/*
 * Opens an address selection screen whose grid widget is set up from intent extras. onCreate sets
 * the widget's seekType, then loadAddr applies the map mode, code, pnu and any sido, gugun and
 * dong names, and starts a load on the widget. The static code field holds the region code for
 * that load and for the second menu button's reload when seekType is "4". setButtonName sets all
 * three menu button labels at once.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.daummap.widget.AddrGridWidget;
import kr.co.selmevik.sejongtong.daummap.widget.MapAddrMenu;

public class MapAddrSelActivity extends AppCompatActivity {

    private String pnu;
    private AddrGridWidget addrGridWidget;
    private MapAddrMenu mapAddrMenu;

    /**
     * Static, so the value carries across instances of this activity; loadAddr replaces it only
     * when it finds a code extra or derives one from pnu.
     */
    public static String code;
    private static String gugun = "선택", dong = "선택";


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addr_sel_layout);

        Intent intent = getIntent();

        addrGridWidget = findViewById(R.id.map_addr_wiget);
        mapAddrMenu = findViewById(R.id.map_addr_menu_wiget);
        // This must be set before loadAddr, which branches on it, and the seekType extra must be
        // present because equals is called on it.
        addrGridWidget.seekType = intent.getStringExtra("seekType");

        ImageButton okBtn = findViewById(R.id.addr_cancel_btn);
        okBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadAddr(intent);

        if(addrGridWidget.seekType.equals("4")){
            Button addBtn = mapAddrMenu.findViewById(R.id.addr2_btn);
            addBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    //상위 tab
                    addrGridWidget.seekType = "2";
                    // Switches the widget to seekType "2" and reloads with the first two
                    // characters of code, so code needs at least two characters here.
                    addrGridWidget.runAsysncAdd(code.substring(0,2), pnu);
                }
            });
        }
    }

    private void loadAddr(Intent intent){
        pnu = intent.getStringExtra("pnu");

        if(intent.hasExtra("isMapmode")) addrGridWidget.setMode(intent.getBooleanExtra("isMapmode", false));
        if(intent.hasExtra("code")) code = intent.getStringExtra("code");
        if(intent.hasExtra("pnu")) {
            pnu = intent.getStringExtra("pnu");
            MapAddrMenu mapAddrMenu = findViewById(R.id.map_addr_menu_wiget);
            mapAddrMenu.setTag(pnu);

            // In mode 1 the code is cut from the front of pnu: for pnu "1234567890", seekType "2"
            // gives "12" and seekType "4" gives "12345". Other seekTypes keep the earlier code.
            if(intent.getIntExtra("mode", 0) == 1){
                if(addrGridWidget.seekType.equals("2")){
                    code = pnu.substring(0,2);
                }else if(addrGridWidget.seekType.equals("4")){
                    code = pnu.substring(0,5);
                }
            }
        }
        if(intent.hasExtra("sido")){
            String name = intent.getStringExtra("sido");
            addrGridWidget.setSido(name);
            Button but = mapAddrMenu.findViewById(R.id.addr1_btn);
            but.setText(name);
        }
        if(intent.hasExtra("gugun")){
            String name = intent.getStringExtra("gugun");
            addrGridWidget.setGugun(name);
            Button but = mapAddrMenu.findViewById(R.id.addr2_btn);
            but.setText(name);

            Button addBtn = mapAddrMenu.findViewById(R.id.addr2_btn);
            addBtn.setTag(code);
        }
        if(intent.hasExtra("dong")){
            String name = intent.getStringExtra("dong");
            addrGridWidget.setDong(name);
            Button but = mapAddrMenu.findViewById(R.id.addr3_btn);
            but.setText(name);
        }

        // Runs after the dong branch, so the third button shows 선택 on entry even when a dong name
        // was passed.
        Button but = mapAddrMenu.findViewById(R.id.addr3_btn);
        but.setText("선택");
        // seekType "1" also resets the second button and uses the code-sorted load; every other
        // seekType uses the plain load with the same code and pnu.
        if(addrGridWidget.seekType.equals("1")){
            Button addBtn = mapAddrMenu.findViewById(R.id.addr2_btn);
            addBtn.setText("선택");

            addrGridWidget.runAsysncSortByCodeAdd(code, pnu);
        }else{
            addrGridWidget.runAsysncAdd(code, pnu);
        }
    }

    /**
     * Expects at least three names, applied in order to the first, second and third menu buttons.
     */
    public void setButtonName(String[] name){
        Button but = mapAddrMenu.findViewById(R.id.addr1_btn);
        but.setText(name[0]);

        but = mapAddrMenu.findViewById(R.id.addr2_btn);
        but.setText(name[1]);

        but = mapAddrMenu.findViewById(R.id.addr3_btn);
        but.setText(name[2]);
    }
}
