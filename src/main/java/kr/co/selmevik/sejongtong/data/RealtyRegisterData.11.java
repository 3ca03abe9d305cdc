package kr.co.selmevik.sejongtong.data;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.realty.customview.commonCodeSelSpinner;

/**
 * Holds the values of one property listing and writes them into the registration form's views.
 * Field names stand as the getters expose them.
 */
public class RealtyRegisterData {
	
	/**
	 * Fills every form control it can find in the given activity from this object's values. Each
	 * view is looked up by id and skipped when absent, so the same method works for layouts that
	 * contain only some of the tabs or fields. Because it touches views, it has to run on the UI
	 * thread. The code strings read with equals(), length() or Integer.parseInt must be non-null,
	 * and the numeric ones must hold digits. Otherwise this throws before the remaining fields are
	 * filled.
	 */
	public void setFormControlValueFromVariables(Activity activity) {
		// Listing type code, parsed once and reused below. Type 106 changes which value goes into
		// the monthly management field, and 120 changes the source of the building name. A
		// non-numeric code throws NumberFormatException here, before any view is touched.
		int rletBTpCode = Integer.parseInt(this.getcRletBTpCd());
		
		// TAB #1 ----------------------
		// 산 타입에 따른 폼 제어
		CheckBox chk_land_type_san;
		chk_land_type_san = (CheckBox) activity.findViewById(R.id.chk_land_type_san);
		
		// Every lookup in this method is guarded the same way: a view missing from the current
		// layout is simply left alone, never treated as an error.
		if (chk_land_type_san != null) {
			// Only the code "2" checks the box; any other value unchecks it.
			chk_land_type_san.setChecked(this.getcBngType().equals ( "2") );
		}
		
		// TAB #2 ----------------------
		String dtlAddrStr = this.getVcDtlAddr(); // 지번 본번-부번 문자열
		// The detail address is taken as "main-sub" lot numbers. For example, "123-4" gives main
		// "123" and sub "4". Without a hyphen, the whole string becomes the main number and the
		// sub number is cleared.
		int idxSeparatorSan = dtlAddrStr.indexOf('-') ;
		
		if ( idxSeparatorSan >= 0 ) {
			// split() takes a regex, but a plain hyphen has no special meaning in one. Only the
			// first two parts are used, so "1-2-3" gives main "1" and sub "2". A leading hyphen,
			// as in "-4", gives an empty main number.
			String[] arrayJibunStr = dtlAddrStr.split("-");
			if ( arrayJibunStr.length > 0 ) {
				// 지번 본번
				this.setvcJibun_m( arrayJibunStr[0] );
			}
			
			// With a trailing hyphen such as "123-", split drops the empty tail, so only the main
			// number is assigned in this branch.
			if ( arrayJibunStr.length > 1 ) {
				// 지번 부번
				this.setvcJibun_s( arrayJibunStr[1] );
			}
		}
		else {
			// 부번이 없으면 본번에만 셋팅함.
			this.setvcJibun_m(dtlAddrStr) ;
			this.setvcJibun_s("") ;
		}
		
		// 지번 본번
		EditText jibun_input_m = (EditText) activity.findViewById ( R.id.jibun_input_m) ;
		if ( jibun_input_m != null ) {
			jibun_input_m.setText ( this.getvcJibun_m() ) ;
		}
		
		// 지번 부번
		EditText jibun_input_s = (EditText) activity.findViewById ( R.id.jibun_input_s ) ;
		if ( jibun_input_s != null ) {
			jibun_input_s.setText ( this.getvcJibun_s() ) ;
		}
		
		// 공개 주소
		EditText jibun_input_open_addr = (EditText) activity.findViewById ( R.id.jibun_input_open_addr ) ;
		if ( jibun_input_open_addr != null ) {
			jibun_input_open_addr.setText ( this.getVcOpenAddr() ) ;
		}
		
		// 지도 위치 선택 타입.
		RadioButton jibun_open_type_org = (RadioButton) activity.findViewById( R.id.realty_form_opt_jibun_open_type_org ) ;
		if ( jibun_open_type_org != null ) {
			// The map-location flag controls only this one radio button. Leaving it unchecked does
			// not check any other option here.
			jibun_open_type_org.setChecked ( (boolean) this.getbMapLocaIndcYN() ) ;
		}
		
		// 매물 등급
		EditText realty_grade_note = (EditText) activity.findViewById(R.id.realty_grade_note ) ;
		if ( realty_grade_note != null ) {
			realty_grade_note.setText ( this.getVcGrade() ) ;
		}
		
		// 특이 사항
		EditText realty_feature_note = (EditText) activity.findViewById(R.id.realty_feature_note ) ;
		if ( realty_feature_note != null ) {
			realty_feature_note.setText ( this.getVcFeatureDesc() ) ;
		}
		
		// 매물 설명 텍스트(vcDtlDesc)
		EditText realty_detail_desc = (EditText) activity.findViewById(R.id.realty_detail_desc ) ;
		if ( realty_detail_desc != null ) {
			realty_detail_desc.setText ( this.getVcDtlDesc() ) ;
		}
		
		// The children of this group are matched by position to the numeric value of
		// cBunyanggwonYN: "0" selects the first button and "1" the second. A value outside the
		// child count selects nothing. Every child must be a RadioButton, or the cast below
		// throws.
		RadioGroup opt_detail_info_92_radio_group = (RadioGroup) activity.findViewById ( R.id.opt_detailinfo_radio_group_1_bunyangkown_state ) ;
		if ( opt_detail_info_92_radio_group != null ) {
			for ( int idx = 0; idx < opt_detail_info_92_radio_group.getChildCount(); idx++ ) {
				// The string is parsed again on every pass, so a non-numeric value throws on the
				// first iteration. That happens only if the group has at least one child.
				if (  Integer.parseInt(this.getcBunyanggwonYN()) == idx ) {
					RadioButton opt_detail_info_kwon_for_whole_day = (RadioButton) opt_detail_info_92_radio_group.getChildAt(idx) ;
					opt_detail_info_kwon_for_whole_day.setChecked (true) ;
					break ;
				}
			}
		}

		
		// 입주협의 타입.
		CheckBox chk_ipju_type_adjust = (CheckBox) activity.findViewById(R.id.chk_ipju_type_adjust);
		
		if ( chk_ipju_type_adjust != null ) {
			chk_ipju_type_adjust.setChecked ( (boolean) this.getbMviCnslPsblYN() ) ;
		}
		
		// Move-in type codes: "101" selects the immediate option, "102" the month option, and
		// "103" the date option. Any other code leaves all three radio buttons as they were.
		if ( this.getVcMviTpCd().equals ( "101" ) ) {
			RadioButton opt_ipju_type_immediately = (RadioButton) activity.findViewById(R.id.opt_ipju_type_immediately);
			if ( opt_ipju_type_immediately != null ) {
				opt_ipju_type_immediately.setChecked ( true ) ;
			}
		}
		else if ( this.getVcMviTpCd().equals ( "102" ) ) {
			// region 입주 가능일 유형 폼 제어(월)
			RadioButton opt_ipju_type_month = (RadioButton) activity.findViewById(R.id.opt_ipju_type_month);
			if ( opt_ipju_type_month != null ) {
				opt_ipju_type_month.setChecked ( true ) ;
			}
			
			// 버튼 텍스트 수정.
			Button spinner_day_before_btn = (Button) activity.findViewById(R.id.spinner_day_before_btn ) ;
			if ( spinner_day_before_btn != null ) {
				// The month and date variants show the same hyphenated date value. They differ
				// only in which button receives it.
				spinner_day_before_btn.setText ( this.getVcMviPsblDateWithHyphen() ) ;
			}
		
			// endregion
		}
		else if ( this.getVcMviTpCd().equals ( "103" ) ) {
			// region 입주 가능일 유형 폼 제어(일자)
			// radio btn checked
			RadioButton opt_ipju_type_dayafter = (RadioButton) activity.findViewById(R.id.opt_ipju_type_dayafter);
			if ( opt_ipju_type_dayafter != null ) {
				opt_ipju_type_dayafter.setChecked ( true ) ;
			}
			
			// 버튼 텍스트 수정.
			Button spinner_day_after_btn = (Button) activity.findViewById(R.id.spinner_day_after_btn ) ;
			if ( spinner_day_after_btn != null ) {
				spinner_day_after_btn.setText ( this.getVcMviPsblDateWithHyphen() ) ;
			}
		
			// endregion
		}
		
		
		// 상세 정보
		// 면적 처리.
		// 공급면적 (제곱미터)
		EditText supply_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_meter ) ;
		if ( supply_area_meter != null ) {
			// Area values go through String.valueOf, so the field gets the number's text form even
			// when the value is zero. The field is not left blank.
			supply_area_meter.setText ( String.valueOf( this.getfSupplyAreaMeter() ) ) ;
		}
		
		// 공급면적 (평)
		EditText supply_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_py ) ;
		if ( supply_area_py != null ) {
			supply_area_py.setText ( String.valueOf( this.getfSupplyAreaPy()) ) ;
		}
		
		// 대지지분면적(평)
		EditText land_share_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_py ) ;
		// The land-share fields and the land-area fields further down both read fLotArea. Both
		// pairs always show the same figures.
		if ( land_share_area_py != null ) {
			land_share_area_py.setText ( String.valueOf( this.getfLotAreaPy()) ) ;
		}
		
		// 대지지분면적(제곱미터)
		EditText land_share_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_meter ) ;
		if ( land_share_area_meter != null ) {
			land_share_area_meter.setText ( String.valueOf( this.getfLotAreaMeter()) ) ;
		}
		
		// 전용면적(제곱 미터)
		EditText exclusive_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_meter ) ;
		if ( exclusive_area_meter != null ) {
			exclusive_area_meter.setText ( String.valueOf( this.getfExclusiveAreaMeter() ) ) ;
		}
		
		// 전용면적(평)
		EditText exclusive_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_py ) ;
		if ( exclusive_area_py != null ) {
			exclusive_area_py.setText ( String.valueOf( this.getfExclusiveAreaPy() ) ) ;
		}
		
		// 재건축 후 예상면적.
		LinearLayout ll_detail_info_rebuild_hope_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_rebuild_hope_area);
		// The layout serves only as a presence check for this section. The two inputs are still
		// looked up from the whole activity, not from inside the layout.
		if ( ll_detail_info_rebuild_hope_area != null ) {
			EditText rebuild_hope_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_meter ); 
			if ( rebuild_hope_area_meter != null ) {
				rebuild_hope_area_meter.setText ( String.valueOf( this.getfExpectAreaMeter() ) ) ;
			}
			
			EditText rebuild_hope_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_py ) ;
			if ( rebuild_hope_area_py != null ) {
				rebuild_hope_area_py.setText ( String.valueOf( this.getfExpectAreaPy() ) ) ;
			}
		}
		
		// 계약면적
		LinearLayout ll_detail_info_contract_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_contract_area);
		// The contract area follows the same pattern: the inputs are filled only when the section
		// layout exists in the current screen.
		if ( ll_detail_info_contract_area != null ) {
			EditText contract_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_meter ) ;
			if ( contract_area_meter != null ) {
				contract_area_meter.setText ( String.valueOf( this.getfContractAreaMeter() ) ) ;
			}
			
			EditText contract_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_py ) ;
			if ( contract_area_py != null ) {
				contract_area_py.setText ( String.valueOf( this.getfContractAreaPy() ) ) ;
			}
		}
		
		// ------동, 호
		EditText dong_no = (EditText) activity.findViewById(R.id.txt_detailinfo_dong_no ) ;
		if ( dong_no != null ) {
			dong_no.setText ( this.getVcSelDong() ) ;
		}
		
		EditText ho_no = (EditText) activity.findViewById(R.id.txt_detailinfo_ho_no) ;
		if ( ho_no != null ) {
			ho_no.setText ( this.getVcHouseNo() ) ;
		}
		
		// 선택층/최고층
		EditText detail_info_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_floor_no ) ;
		if ( detail_info_floor_no != null ) {
			detail_info_floor_no.setText ( String.valueOf(this.getSiSelFloor()) ) ;
		}
		
		EditText detail_info_total_floor = (EditText) activity.findViewById(R.id.txt_detail_info_total_floor ) ;
		if ( detail_info_total_floor != null ) {
			detail_info_total_floor.setText ( String.valueOf( this.getSiTotFloor() ) ) ;
		}
		
		// 광고층 spinner 선택
		commonCodeSelSpinner spinner_detailinfo_advertise_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_advertise_type ) ;
        if ( spinner_detailinfo_advertise_type != null ) {
        	// The common-code spinners all take the same argument shape: the code group "MA", the
        	// category number, the stored code, the stored name, and the text to display. When the
        	// stored name is empty, a fixed Korean label is shown in its place. The name getter
        	// must not return null, because length() is called on it.
        	spinner_detailinfo_advertise_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"37",
        			1,
        			this.getVcDpFloorTpCd(),
        			this.getvcDpFloorTpNm(),
        			(this.getvcDpFloorTpNm().length() == 0 ) ? "층광고":  this.getvcDpFloorTpNm(),
        			false, 
        			false); // ex 37 --> 광고층
        }
		
        // The same pattern is used with category 38. The displayed label falls back to "방향" when
        // no direction name is stored.
        commonCodeSelSpinner spinner_detailinfo_direction_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_direction_type ) ;
		if ( spinner_detailinfo_direction_type != null ) {
			spinner_detailinfo_direction_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"38",
        			1,
        			this.getVcDirTpCd(),
        			this.getvcDirTpNm(),
        			(this.getvcDirTpNm().length() == 0 ) ? "방향" :  this.getvcDirTpNm(),
        					false, 
        			false); // ex 38 --> 방향
		}
		
		// The same pattern is used with category 39, falling back to "현관구조" when no name is
		// stored.
		commonCodeSelSpinner spinner_detailinfo_passagewaygate_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_passagewaygate_type ) ;
        if ( spinner_detailinfo_passagewaygate_type != null ) {
        	spinner_detailinfo_passagewaygate_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"39",
        			1,
        			this.getVcErtcTpCd(),
        			this.getvcErtcTpNm(),
        			(this.getvcErtcTpNm().length() == 0 ) ? "현관구조" :  this.getvcErtcTpNm(),
        					false, 
        			false); // ex 39 --> 현관 구조
        }
		
		// 건축년도, 입주일
		EditText txt_detail_info_build_date = (EditText) activity.findViewById(R.id.txt_detail_info_build_date ) ;
		if ( txt_detail_info_build_date != null ) {
			txt_detail_info_build_date.setText( this.getVcBuildDate() ) ;
		}
		
		EditText detail_info_enterance_date = (EditText) activity.findViewById (R.id.txt_detail_info_enterance_date ) ;
		if ( detail_info_enterance_date != null ) {
			detail_info_enterance_date.setText ( this.getVcMviDate() ) ;
		}
		
		// 방 개수 처리.
		EditText bedroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bedroom_cnt) ;
		if ( bedroom_cnt != null ) {
			bedroom_cnt.setText ( String.valueOf(this.getSiBrmCnt() ) ) ;
		}
		
		EditText bathroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bathroom_cnt ) ;
		if ( bathroom_cnt != null ) {
			bathroom_cnt.setText ( String.valueOf(this.getSiBtrmCnt())) ; 
		}
		
		EditText txt_detailinfo_livingroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_livingroom_cnt ) ;
		if ( txt_detailinfo_livingroom_cnt != null ) {
			txt_detailinfo_livingroom_cnt.setText ( String.valueOf( this.getSiLvrmCnt() ) )  ;
		}
		
		// 냉난방 spinner
		commonCodeSelSpinner spinner_detailinfo_heat_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_heat_type ) ;
        // The heating method and heating fuel spinners use categories 40 and 41, each with its own
        // fallback label.
        if ( spinner_detailinfo_heat_type != null ) {
        	spinner_detailinfo_heat_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"40",
        			1,
        			this.getVcHeatMethodTpCd(),
        			this.getvcHeatMethodTpNm(),
        			(this.getvcHeatMethodTpNm().length() == 0 ) ? "난방방식" :  this.getvcHeatMethodTpNm(),
        					false, 
        			false); // ex 40 --> 난방 방식
        }
        
        commonCodeSelSpinner spinner_detailinfo_heat_fuel = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_heat_fuel ) ;
        if ( spinner_detailinfo_heat_fuel != null ) {
        	spinner_detailinfo_heat_fuel.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"41",
        			1,
        			this.getVcHeatFuelTpCd(),
        			this.getvcHeatFuelTpNm(),
        			(this.getvcHeatFuelTpNm().length() == 0 ) ? "난방연료" :  this.getvcHeatFuelTpNm(),
        					false, 
        			false); // ex 41 --> 난방 연료
        }
        
        // The security, other facility and structure spinners use categories 46, 48 and 52,
        // following the same call pattern.
        commonCodeSelSpinner spinner_detailinfo_security_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_security_facility_items ) ;
        if ( spinner_detailinfo_security_facility_items != null ) {
        	spinner_detailinfo_security_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"46",
        			1,
        			this.getvcSecurityFacTpCd(),
        			this.getvcSecurityFacTpNm(),
        			(this.getvcSecurityFacTpNm().length() == 0 ) ? "보안시설" :  this.getvcSecurityFacTpNm(),
        					false, 
        			false); // 46 보안 시설
        }
        
        commonCodeSelSpinner spinner_detailinfo_etc_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_etc_facility_items ) ;
        if ( spinner_detailinfo_etc_facility_items != null ) {
        	spinner_detailinfo_etc_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"48",
        			1,
        			this.getvcEtcFacTpCd(),
        			this.getvcEtcFacTpNm(),
        			(this.getvcEtcFacTpNm().length() == 0 ) ? "기타시설" :  this.getvcEtcFacTpNm(),
        					false, 
        			false); // 48 기타 시설
        }
        
        commonCodeSelSpinner spinner_detailinfo_architecture_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_architecture_type ) ;
        if ( spinner_detailinfo_architecture_type != null ) {
        	spinner_detailinfo_architecture_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"52",
        			1,
        			this.getvcBldgArchTpCd(),
        			this.getvcBldgArchTpNm(),
        			(this.getvcBldgArchTpNm().length() == 0 ) ? "건축구조" :  this.getvcBldgArchTpNm(),
        					false, 
        			false); // 52 건축 구조
        }
       
		// The room-style group is selected by the code minus 101. For example, "101" selects the
		// first button and "103" the third. Codes below 101, or past the last child, select
		// nothing. Every child must be a RadioButton.
		RadioGroup opt_detailinfo_radio_group_1_room_style_type = (RadioGroup) activity.findViewById( R.id.opt_detailinfo_radio_group_1_room_style_type );
		if ( opt_detailinfo_radio_group_1_room_style_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < opt_detailinfo_radio_group_1_room_style_type.getChildCount(); idx++ ) {
				// The code is parsed on each pass, so a non-numeric value throws as soon as the
				// group has a child.
				if (  Integer.parseInt(this.getvcOrmShapeTpCd()) - 101 == idx ) {
					RadioButton opt_radio_grp = (RadioButton) opt_detailinfo_radio_group_1_room_style_type.getChildAt(idx) ;
					opt_radio_grp.setChecked (true) ;
					break ;
				}
			}
			
		}
		
		// The officetel usage group uses the same rule: the code minus 101 is the child index.
		RadioGroup opt_detailinfo_radio_group_officetel_usage_type = (RadioGroup) activity.findViewById( R.id.opt_detailinfo_radio_group_officetel_usage_type );
		if ( opt_detailinfo_radio_group_officetel_usage_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < opt_detailinfo_radio_group_officetel_usage_type.getChildCount(); idx++ ) {
				if (  Integer.parseInt(this.getvcOfficetelUseTpCd()) - 101 == idx ) {
					RadioButton opt_radio_office = (RadioButton) opt_detailinfo_radio_group_officetel_usage_type.getChildAt(idx) ;
					opt_radio_office.setChecked (true) ;
					break;
				}
			}
		}
	
		// 원룸 방 종류
		commonCodeSelSpinner spinner_detailinfo_1_room_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_1_room_type ) ;
        // Category 60 is the one-room type, with "원룸방종류" as the label when no name is stored.
        if ( spinner_detailinfo_1_room_type != null ) {
        	spinner_detailinfo_1_room_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"60",
        			1,
        			this.getvcOrmTyTpCd(),
        			this.getvcOrmTyTpNm(),
        			(this.getvcOrmTyTpNm().length() == 0 ) ? "원룸방종류" :  this.getvcOrmTyTpNm(),
        					false, 
        			false); // 60 원룸 방 종류
        }
        
        commonCodeSelSpinner spinner_detailinfo_factory_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_factory_usage ) ;
        if ( spinner_detailinfo_factory_usage != null ) {
        	spinner_detailinfo_factory_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"53",
        			1,
        			this.getvcUseFactoryAreaTpCd(),
        			this.getvcUseFactoryAreaTpNm(),
        			(this.getvcUseFactoryAreaTpNm().length() == 0 ) ? "공장용도지역" :  this.getvcUseFactoryAreaTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_eletric_power = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_eletric_power ) ;
        if ( spinner_detailinfo_eletric_power != null ) {
        	spinner_detailinfo_eletric_power.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"54",
        			1,
        			this.getvcUseEPwrTpCd(),
        			this.getvcUseEPwrTpNm(),
        			(this.getvcUseEPwrTpNm().length() == 0 ) ? "사용전력" :  this.getvcUseEPwrTpNm(),
        					false, 
        			false);
        }
       
        // The current and recommended business spinners both use category 51. They differ only in
        // the stored code and name they show.
        commonCodeSelSpinner spinner_detailinfo_current_category_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_current_category_type ) ;
        if ( spinner_detailinfo_current_category_type != null ) {
        	spinner_detailinfo_current_category_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"51",
        			1,
        			this.getvcCurrBizTpCd(),
        			this.getvcCurrBizTpNm(),
        			(this.getvcCurrBizTpNm().length() == 0 ) ? "현업종" :  this.getvcCurrBizTpNm(),
        					false, 
        			false);
        }
        
        // This shares category 51 with the current-business spinner above, but reads the
        // recommended-business values.
        commonCodeSelSpinner spinner_detailinfo_suggest_category_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_suggest_category_type ) ;
        if ( spinner_detailinfo_suggest_category_type != null ) {
        	spinner_detailinfo_suggest_category_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"51",
        			1,
        			this.getvcRcmdBizTpCd(),
        			this.getvcRcmdBizTpNm(),
        			(this.getvcRcmdBizTpNm().length() == 0 ) ? "추천업종" :  this.getvcRcmdBizTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_cooling_facility = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_cooling_facility ) ;
        if ( spinner_detailinfo_cooling_facility != null ) {
        	spinner_detailinfo_cooling_facility.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"42",
        			1,
        			this.getvcAirconFacTpCd(),
        			this.getvcAirconFacTpNm(),
        			(this.getvcAirconFacTpNm().length() == 0 ) ? "냉방시설" :  this.getvcAirconFacTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_living_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_living_facility_items ) ;
        if ( spinner_detailinfo_living_facility_items != null ) {
        	spinner_detailinfo_living_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"47",
        			1,
        			this.getvcLiveFacTpCd(),
        			this.getvcLiveFacTpNm(),
        			(this.getvcLiveFacTpNm().length() == 0 ) ? "생활시설" :  this.getvcLiveFacTpNm(),
        					false, 
        			false);
        }
        
		
		// 금액 정보 처리.
		// 매매가.
		EditText txt_detail_info_trade_price = (EditText) activity.findViewById(R.id.txt_detail_info_trade_price ) ;
		// The price getters are passed to setText directly, so whatever text they hold is shown
		// unchanged. No formatting happens here.
		if ( txt_detail_info_trade_price != null ) {
			txt_detail_info_trade_price.setText ( this.getdTradeAmt() ) ;
		}
		
		// 융자금액
		EditText txt_detail_info_finance_price = (EditText) activity.findViewById(R.id.txt_detail_info_finance_price ) ;
		if ( txt_detail_info_finance_price != null ) {
			txt_detail_info_finance_price.setText ( this.getdLoanAmt() ) ;
		}
		
		// 보증금.
		EditText txt_detail_info_deposit_price = (EditText) activity.findViewById(R.id.txt_detail_info_deposit_price ) ;
		if ( txt_detail_info_deposit_price != null ) {
			txt_detail_info_deposit_price.setText ( this.getdWarrntAmt() ) ;
		}
		
		// 월세금.
		EditText txt_detail_info_monthly_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_price ) ;
		if ( txt_detail_info_monthly_price != null ) {
			txt_detail_info_monthly_price.setText ( this.getdLeaseAmt() ) ;
		}
		
		// 분양권 처리.
		RadioGroup radio_group_bunyangkwon = (RadioGroup) activity.findViewById ( R.id.radio_group_bunyangkwon ) ;
		if ( radio_group_bunyangkwon != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < radio_group_bunyangkwon.getChildCount(); idx++ ) {
				// The sale-ticket type is mapped to a child index by subtracting 101. For example,
				// "102" selects the second button.
				if (  Integer.parseInt(this.getVcSaleTkTpCd()) - 101 == idx ) {
					RadioButton opt_radio_bunyangkwon = (RadioButton) radio_group_bunyangkwon.getChildAt(idx) ;
					opt_radio_bunyangkwon.setChecked (true) ;
					break ;
				}
			}
		}
		
		// 분양금액
		EditText txt_detail_info_bunyang_price = (EditText) activity.findViewById(R.id.txt_detail_info_bunyang_price ) ;
		if ( txt_detail_info_bunyang_price != null ) {
			txt_detail_info_bunyang_price.setText ( this.getdSaleAmt() ) ;
		}
		
		// 프리미엄.
		EditText txt_detail_info_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_premium_price ) ;
		if ( txt_detail_info_premium_price != null ) {
			txt_detail_info_premium_price.setText ( this.getdPremAmt() ) ;
		}
		
		// 보조공동주택 채권액.
		EditText txt_detail_info_bond_price = (EditText) activity.findViewById(R.id.txt_detail_info_bond_price ) ;
		if ( txt_detail_info_bond_price != null ) {
			txt_detail_info_bond_price.setText ( this.getdBondAmt() ) ;
		}
		
		// 납부 중도금
		EditText txt_detail_info_nabbujungdo_price = (EditText) activity.findViewById(R.id.txt_detail_info_nabbujungdo_price ) ;
		if ( txt_detail_info_nabbujungdo_price != null ) {
			txt_detail_info_nabbujungdo_price.setText ( this.getdPayMdwyAmt() ) ;
		}
		
		// 월 관리비 (매물 유형 106 제외)
		if (rletBTpCode != 106) {
			EditText txt_detail_info_monthly_management_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_management_price ) ;
			if ( txt_detail_info_monthly_management_price != null ) {
				txt_detail_info_monthly_management_price.setText ( this.getdMthMgtAmt() ) ;
			}
		}
		
		// 권리금.
		EditText txt_detail_info_business_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_business_premium_price ) ;
		if ( txt_detail_info_business_premium_price != null ) {
			txt_detail_info_business_premium_price.setText ( this.getdForegiftAmt() ) ;
		}
		
		EditText txt_detail_info_3_3_unit_price = (EditText) activity.findViewById(R.id.txt_detail_info_3_3_unit_price ) ;
		if ( txt_detail_info_3_3_unit_price != null ) {
			txt_detail_info_3_3_unit_price.setText ( this.getdPyeongAmt() ) ;
		}
		
		// 매물 유형 106 일 경우 관리비 문자열 표시
		if (rletBTpCode == 106) {
			EditText txt_detail_info_monthly_manemgt_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_management_price ) ;
			if ( txt_detail_info_monthly_manemgt_price != null ) {
				txt_detail_info_monthly_manemgt_price.setText ( this.getvcMaintenanceCost() ) ; 
			}
		}
		
		// 상세정보 > 입지여건
		EditText input_subway = (EditText) activity.findViewById(R.id.subway_input ) ;
		if ( input_subway != null ) {
			input_subway.setText ( this.getVcSubwayInfo() ) ;
		}
		
		EditText input_traffic= (EditText) activity.findViewById(R.id.traffic_input ) ;
		if ( input_traffic != null ) {
			input_traffic.setText ( this.getVcTrafficInfo() ) ;
		}
		
		EditText input_convenient = (EditText) activity.findViewById(R.id.convenient_input ) ;
		if ( input_convenient != null ) {
			input_convenient.setText ( this.getVcAmenitiesInfo() ) ;
		}
		
		EditText edu_input = (EditText) activity.findViewById(R.id.edu_input ) ;
		if ( edu_input != null ) {
			edu_input.setText ( this.getVcEducationInfo() ) ;
		}
		
		EditText park_input = (EditText) activity.findViewById(R.id.park_input ) ;
		if ( park_input != null ) {
			park_input.setText ( this.getVcParkInfo() ) ;
		}
		
		EditText hospital_input = (EditText) activity.findViewById(R.id.hospital_input ) ;
		if ( hospital_input != null ) {
			hospital_input.setText ( this.getVcHospitalInfo() ) ;
		}
		
		// 고객사항
		EditText secret_customer_name_1 = (EditText) activity.findViewById(R.id.secret_customer_name_1 ) ;
		// The customer block fills two contacts. Each has a name and two phone fields, mapped one
		// to one to their getters.
		if ( secret_customer_name_1 != null ) {
			secret_customer_name_1.setText ( this.getVcClientNm() ) ;
		}
		
		EditText secret_customer_tel_1_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_1 ) ;
		if ( secret_customer_tel_1_1 != null ) {
			secret_customer_tel_1_1.setText ( this.getVcClientPhoneNo1() ) ;
		}
		
		EditText secret_customer_tel_1_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_2 ) ;
		if ( secret_customer_tel_1_2 != null ) {
			secret_customer_tel_1_2.setText ( this.getVcClientPhoneNo2() ) ;
		}
		
		EditText secret_customer_name_2 = (EditText) activity.findViewById(R.id.secret_customer_name_2 ) ;
		if ( secret_customer_name_2 != null ) {
			secret_customer_name_2.setText ( this.getVcClientNm2() ) ;
		}
		
		EditText secret_customer_tel_2_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_1 ) ;
		if ( secret_customer_tel_2_1 != null ) {
			secret_customer_tel_2_1.setText ( this.getVcClientPhoneNo2_1() ) ;
		}
		
		EditText secret_customer_tel_2_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_2 ) ;
		if ( secret_customer_tel_2_2 != null ) {
			secret_customer_tel_2_2.setText ( this.getVcClientPhoneNo2_2() ) ;
		}
		
		// 요구일자
		Button spinner_day_reg_btn = (Button) activity.findViewById(R.id.spinner_day_reg_btn ) ;
		// The request and expiry dates are written as button captions, not into edit fields.
		if ( spinner_day_reg_btn != null ) {
			spinner_day_reg_btn.setText ( this.getDtReqDate() ) ;
		}
		
		// 만료일자
		Button spinner_day_expire_btn = (Button) activity.findViewById(R.id.spinner_day_expire_btn ) ;
		if ( spinner_day_expire_btn != null ) {
			spinner_day_expire_btn.setText ( this.getDtExpDate() ) ;
		}
		
		// 비밀 매물 메모.
		EditText secret_memo_1 = (EditText) activity.findViewById(R.id.secret_memo_1 ) ;
		if ( secret_memo_1 != null ) {
			secret_memo_1.setText ( this.getVcRegisterClosedMemo() ) ;
		}
		
		// 비밀 매물 메모 2.
		EditText secret_memo_2 = (EditText) activity.findViewById(R.id.secret_memo_2 ) ;
		if ( secret_memo_2 != null ) {
			secret_memo_2.setText ( this.getVcBrokerClosedMemo() ) ;
		}
		
		// 건물명 / 재개발 지역명
		EditText txt_detailinfo_house_name = (EditText) activity.findViewById(R.id.txt_detailinfo_house_name ) ;
		if ( txt_detailinfo_house_name != null ) {
			// Type 120 reuses the building-name field for the redevelopment area name. Every other
			// type shows the house name.
			if (rletBTpCode == 120) {
				// 재개발은 재개발 지역명으로 처리됨.
				txt_detailinfo_house_name.setText ( this.getvcRedevAreaNm() ) ;
			}
			else {
				txt_detailinfo_house_name.setText ( this.getVcHouseNm() ) ;
			}
		}
		
		// 대지면적 (제곱미터)
		EditText txt_detailinfo_land_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_meter ) ;
		if ( txt_detailinfo_land_area_meter != null ) {
			// This reads the same lot-area values as the land-share fields above.
			txt_detailinfo_land_area_meter.setText ( String.valueOf( this.getfLotAreaMeter() ) ) ;
		}
		
		// 대지면적 (평)
		EditText txt_detailinfo_land_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_py ) ;
		if ( txt_detailinfo_land_area_py != null ) {
			txt_detailinfo_land_area_py.setText ( String.valueOf( this.getfLotAreaPy() ) ) ;
		}
		
		// 총연면적 (제곱미터)
		EditText txt_detailinfo_total_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_meter ) ;
		if ( txt_detailinfo_total_floor_area_meter != null ) {
			txt_detailinfo_total_floor_area_meter.setText ( String.valueOf( this.getfGrossAreaMeter() ) ) ;
		}
		
		// 총연면적 (평)
		EditText txt_detailinfo_total_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_py ) ;
		if ( txt_detailinfo_total_floor_area_py != null ) {
			txt_detailinfo_total_floor_area_py.setText ( String.valueOf( this.getfGrossAreaPy() ) ) ;
		}
		
		// 건축면적 (제곱미터)
		EditText txt_detailinfo_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_meter ) ;
		if ( txt_detailinfo_floor_area_meter != null ) {
			txt_detailinfo_floor_area_meter.setText ( String.valueOf( this.getfBldgAreaMeter() ) ) ;
		}
				
		// 건축면적 (평)
		EditText txt_detailinfo_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_py ) ;
		if ( txt_detailinfo_floor_area_py != null ) {
			txt_detailinfo_floor_area_py.setText ( String.valueOf( this.getfBldgAreaPy() ) ) ;
		}
		
		// 지상층 수
		EditText txt_detail_info_upper_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_upper_floor_no ) ;
		if ( txt_detail_info_upper_floor_no != null ) {
			txt_detail_info_upper_floor_no.setText ( String.valueOf( this.getSiGroundFloor() ) ) ;
		}
		
		// 지하층 수
		EditText txt_detail_info_under_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_under_floor_no ) ;
		if ( txt_detail_info_under_floor_no != null ) {
			txt_detail_info_under_floor_no.setText ( String.valueOf( this.getSiBsmtFloor() ) ) ;
		}
		
		// 총 세대 수
		EditText txt_detail_info_total_ho_no = (EditText) activity.findViewById(R.id.txt_detail_info_total_ho_no ) ;
		if ( txt_detail_info_total_ho_no != null ) {
			txt_detail_info_total_ho_no.setText ( String.valueOf( this.getSiTotHouseCnt() ) ) ;
		}
		
		// 총 주차대수
		EditText txt_detail_info_parking_no = (EditText) activity.findViewById(R.id.txt_detail_info_parking_no ) ;
		if ( txt_detail_info_parking_no != null ) {
			txt_detail_info_parking_no.setText ( String.valueOf( this.getSiPkgCnt() ) ) ;
		}
		
		// 단층/복층
		if ( this.getbDuplexYN() ) {
			RadioButton opt_detailinfo_floor_type_double = (RadioButton) activity.findViewById(R.id.opt_detailinfo_floor_type_double ) ;
			if (opt_detailinfo_floor_type_double != null) {
				opt_detailinfo_floor_type_double.setChecked( true ) ;
			}
		}
		else {
			RadioButton opt_detailinfo_floor_type_single = (RadioButton) activity.findViewById(R.id.opt_detailinfo_floor_type_single ) ;
			if (opt_detailinfo_floor_type_single != null) {
				opt_detailinfo_floor_type_single.setChecked( true ) ;
			}
		}
		
		// 재개발 추진 형태.
		RadioGroup radio_group_rebuild_plan_type = (RadioGroup) activity.findViewById ( R.id.radio_group_rebuild_plan_type ) ;
		if ( radio_group_rebuild_plan_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < radio_group_rebuild_plan_type.getChildCount(); idx++ ) {
				// The redevelopment plan type also uses the code minus 101 as the child index. For
				// example, "101" selects the first button.
				if (  Integer.parseInt(this.getVcRedevelopSchTpCd()) - 101 == idx ) {
					RadioButton opt_radio_rectecture = (RadioButton) radio_group_rebuild_plan_type.getChildAt(idx) ;
					opt_radio_rectecture.setChecked (true) ;
					break ;
				}
			}
		}
		
		// 현용도
		EditText txt_detail_info_recommended_usage = (EditText) activity.findViewById(R.id.txt_detail_info_recommended_usage ) ;
		if ( txt_detail_info_recommended_usage != null ) {
			txt_detail_info_recommended_usage.setText ( this.getvcCurrUseDesc() ) ;
		}
		
		// 재개발 단계
		commonCodeSelSpinner spinner_detailinfo_reconstruct_step = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_reconstruct_step ) ;
        // Category 61 is the redevelopment step, with "재개발단계" as the label when no name is stored.
        if ( spinner_detailinfo_reconstruct_step != null ) {
        	spinner_detailinfo_reconstruct_step.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"61",
        			1,
        			this.getvcRedevStepTpCd(),
        			this.getvcRedevStepTpNm(),
        			(this.getvcRedevStepTpNm().length() == 0 ) ? "재개발단계" :  this.getvcRedevStepTpNm(),
        					false, 
        			false);
        }
        
        // 감정가. 3 개 정보
        EditText txt_detail_info_eval_price = (EditText) activity.findViewById(R.id.txt_detail_info_eval_price ) ;
		// The three appraisal fields are filled from vcDesc1, vcDesc2 and vcDesc3, in that order.
		if ( txt_detail_info_eval_price != null ) {
			txt_detail_info_eval_price.setText ( this.getvcDesc1() ) ;
		}
		
		EditText txt_detail_info_standard_land_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_land_price ) ;
		if ( txt_detail_info_standard_land_price != null ) {
			txt_detail_info_standard_land_price.setText ( this.getvcDesc2() ) ;
		}
		
		EditText txt_detail_info_standard_house_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_house_price ) ;
		if ( txt_detail_info_standard_house_price != null ) {
			txt_detail_info_standard_house_price.setText ( this.getvcDesc3() ) ;
		}
		
		// 추천 용도 설명
		EditText txt_detail_info_recommended_usage_2 = (EditText) activity.findViewById(R.id.txt_detail_info_recommended_usage ) ;
		if ( txt_detail_info_recommended_usage_2 != null ) {
			txt_detail_info_recommended_usage_2.setText ( this.getvcRcmdUseDesc() ) ;
		}
		
		// 현재 용도
		commonCodeSelSpinner spinner_detailinfo_current_land_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_current_land_usage ) ;
        // The current and recommended land-use spinners share category 55. Each shows its own
        // stored code and name.
        if ( spinner_detailinfo_current_land_usage != null ) {
        	spinner_detailinfo_current_land_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"55",
        			1,
        			this.getvcCurrLandUseTpCd(),
        			this.getvcCurrLandUseTpNm(),
        			(this.getvcCurrLandUseTpNm().length() == 0 ) ? "현재용도" :  this.getvcCurrLandUseTpNm(),
        					false, 
        			false); 
        }
        
		// 추천용도
        commonCodeSelSpinner spinner_detailinfo_suggest_land_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_suggest_land_usage ) ;
        if ( spinner_detailinfo_suggest_land_usage != null ) {
        	spinner_detailinfo_suggest_land_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"55",
        			1,
        			this.getvcRcmdLandUseTpCd(),
        			this.getvcRcmdLandUseTpNm(),
        			(this.getvcRcmdLandUseTpNm().length() == 0 ) ? "추천용도" :  this.getvcRcmdLandUseTpNm(),
        					false, 
        			false); 
        }
     
        // 지목
        commonCodeSelSpinner spinner_detailinfo_land_jimok_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_land_jimok_type ) ;
        if ( spinner_detailinfo_land_jimok_type != null ) {
        	// Category 57 is the land category and category 56 the zoning spinner below. Both
        	// follow the common spinner pattern.
        	spinner_detailinfo_land_jimok_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"57",
        			1,
        			this.getvcLandSepTpCd(),
        			this.getvcLandSepTpNm(),
        			(this.getvcLandSepTpNm().length() == 0 ) ? "지목종류" :  this.getvcLandSepTpNm(),
        					false, 
        			false); 
        }
        
        // 용도지역
        commonCodeSelSpinner spinner_detailinfo_land_usage_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_land_usage_type ) ;
        if ( spinner_detailinfo_land_usage_type != null ) {
        	spinner_detailinfo_land_usage_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"56",
        			1,
        			this.getvcLandUseAreaTpCd(),
        			this.getvcLandUseAreaTpNm(),
        			(this.getvcLandUseAreaTpNm().length() == 0 ) ? "용도지역" :  this.getvcLandUseAreaTpNm(),
        					false, 
        			false); 
        }
        
        // 해당 사항
        // 국토이용
        if (Boolean.parseBoolean( this.getbCntyUseYN() )) {
        	RadioButton opt_kooktoyiyong_type_exist = (RadioButton) activity.findViewById(R.id.opt_kooktoyiyong_type_exist ) ;
        	if ( opt_kooktoyiyong_type_exist != null ) {
        		opt_kooktoyiyong_type_exist.setChecked ( true ) ;
        	}
        }
        else {
        	RadioButton opt_kooktoyiyong_type_nothing = (RadioButton) activity.findViewById(R.id.opt_kooktoyiyong_type_nothing ) ;
        	if ( opt_kooktoyiyong_type_nothing != null ) {
        		opt_kooktoyiyong_type_nothing.setChecked (true) ;
        	}
        }
        
        
        // 도시 계획
        if (Boolean.parseBoolean( this.getbCityPlanYN())) {
            RadioButton opt_dosiplan_type_exist = (RadioButton) activity.findViewById(R.id.opt_dosiplan_type_exist ) ;
        	if ( opt_dosiplan_type_exist != null ) {
        		opt_dosiplan_type_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_dosiplan_type_nothing = (RadioButton) activity.findViewById(R.id.opt_dosiplan_type_nothing ) ;
        	if ( opt_dosiplan_type_nothing != null ) {
        		opt_dosiplan_type_nothing.setChecked (true) ;
        	}
        }
        
        // 건축 인허가
        if (Boolean.parseBoolean( this.getbBuildPmYN())) {
            RadioButton opt_build_issue_type_exist = (RadioButton) activity.findViewById(R.id.opt_build_issue_type_exist ) ;
        	if ( opt_build_issue_type_exist != null ) {
        		opt_build_issue_type_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_issue_type_nothing = (RadioButton) activity.findViewById(R.id.opt_build_issue_type_nothing ) ;
        	if ( opt_build_issue_type_nothing != null ) {
        		opt_build_issue_type_nothing.setChecked (true) ;
        	}
        }
        
        // 토지거래 허가
        if (Boolean.parseBoolean( this.getbLandTradePmYN())) {
            RadioButton opt_build_land_trade_permission_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_trade_permission_exist ) ;
        	if ( opt_build_land_trade_permission_exist != null ) {
        		opt_build_land_trade_permission_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_land_trade_permission_nothing = (RadioButton) activity.findViewById(R.id.opt_build_land_trade_permission_nothing ) ;
            if ( opt_build_land_trade_permission_nothing != null ) {
            	opt_build_land_trade_permission_nothing.setChecked (true) ;
            }
        }
        
        // 도로
        if (Boolean.parseBoolean( this.getbAveYN() )) {
            RadioButton opt_build_land_road_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_road_exist ) ;
        	if ( opt_build_land_road_exist != null ) {
        		opt_build_land_road_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_land_road_nothing = (RadioButton) activity.findViewById(R.id.opt_build_land_road_nothing ) ;
        	if ( opt_build_land_road_nothing != null ) {
        		opt_build_land_road_nothing.setChecked (true) ;
        	}
        }
        
        // 가로 , 임대 , 월수익... 항목 처리.
        EditText txt_detailinfo_road_state = (EditText) activity.findViewById(R.id.txt_detailinfo_road_state ) ;
		// The road, rental, profit-rate, monthly-profit and per-floor room fields are all copied
		// as text without conversion.
		if ( txt_detailinfo_road_state != null ) {
			txt_detailinfo_road_state.setText ( this.getVcRoadState() ) ;
		}
        
        EditText txt_detailinfo_rent_details = (EditText) activity.findViewById(R.id.txt_detailinfo_rent_details ) ;
		if ( txt_detailinfo_rent_details != null ) {
			txt_detailinfo_rent_details.setText ( this.getVcRentalInfo() ) ;
		}
		
		EditText txt_detailinfo_earnings_ratio = (EditText) activity.findViewById(R.id.txt_detailinfo_earnings_ratio ) ;
		if ( txt_detailinfo_earnings_ratio != null ) {
			txt_detailinfo_earnings_ratio.setText ( this.getVcProfitRate() ) ;
		}
		
		EditText txt_detailinfo_monthly_earnings = (EditText) activity.findViewById(R.id.txt_detailinfo_monthly_earnings ) ;
		if ( txt_detailinfo_monthly_earnings != null ) {
			txt_detailinfo_monthly_earnings.setText ( this.getVcProfitMonth() ) ;
		}
		
		EditText txt_detailinfo_floor_room_details = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_room_details ) ;
		if ( txt_detailinfo_floor_room_details != null ) {
			txt_detailinfo_floor_room_details.setText ( this.getVcFloorHouseCnt() ) ;
		}
		
		// 분양권 상태
		if ( this.getcBunyanggwonYN().equals ("1") ) {
			RadioButton opt_detailinfo_1_bunyangkwon_state_exist = (RadioButton) activity.findViewById(R.id.opt_detailinfo_1_bunyangkwon_state_exist ) ;
			if ( opt_detailinfo_1_bunyangkwon_state_exist != null ) {
				opt_detailinfo_1_bunyangkwon_state_exist.setChecked ( true ) ;
			}
		}
		else {
			RadioButton opt_detailinfo_1_bunyangkwon_state_notexist = (RadioButton) activity.findViewById(R.id.opt_detailinfo_1_bunyangkwon_state_notexist ) ;
			if ( opt_detailinfo_1_bunyangkwon_state_notexist != null ) {
				opt_detailinfo_1_bunyangkwon_state_notexist.setChecked (true) ;
			}
		}
	}
}
