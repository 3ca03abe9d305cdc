/*
 * Builds Korean display strings for realty listings. getAmountDesc trims an '@'-separated amount
 * string and splits it into numeric fields. It then picks a layout by product type code and by
 * deal kind nGubun (101 sale, 102 jeonse, 103 monthly rent, as the inline comments name them), and
 * appends only the amounts greater than zero, formatted by the default-locale NumberFormat.
 * getOwnerDesc chooses between a "registered by me" message and the company with its first
 * available phone number. danjiOrSurroundInfoVisible tests whether a type code is in one fixed
 * set.
 */
package kr.co.selmevik.sejongtong.realty;

import java.text.NumberFormat;

import kr.co.selmevik.sejongtong.data.RealtyDetailData;

public class RealtyAmountDescFilter {
    /**
     * Across the branches, the fields are: 0 sale price, 1 loan, 2 deposit or jeonse price, 3
     * monthly rent, 4 pre-sale price or key money, and 5 maintenance fee or premium. An unlisted
     * type, or an nGubun other than 101 to 103, adds no price text; the loan and, in some groups,
     * the extra fields are still appended. A null sAmount fails at trim, and a field that is not
     * an integer throws NumberFormatException.
     */
    public static String getAmountDesc(int type, int nGubun, String sAmount) {
        StringBuilder sb = new StringBuilder();
        // Grouping follows the device locale; in a comma-grouping locale, 50000 is written as
        // "50,000".
        NumberFormat nf = NumberFormat.getInstance(); // 형식 1,000

        sAmount = sAmount.trim();
        // split drops trailing empty fields, so "100@@" gives one element, and any read of index 1
        // or above then throws ArrayIndexOutOfBoundsException. Each branch needs at least as many
        // fields as the highest index it reads.
        String[] amountInfo = sAmount.split("@");

        switch (type) {
            case 901:
            case 106:
            case 107:
            case 115:
            case 120:
            case 116:
            case 108:
            case 109:
            case 114:
                // The loan field is read before nGubun is checked, so this group needs at least
                // two fields even when nGubun matches none of the cases.
                int amt_1_106_120 = Integer.valueOf(amountInfo[1]); // 융자금

                if (nGubun == 101) { // 매매 : amt0, 보증금 : amt2, 월세 : amt3
                    int amt_0_101_104 = Integer.valueOf(amountInfo[0]);
                    int amt_2_101_104 = Integer.valueOf(amountInfo[2]);
                    int amt_3_103_104 = Integer.valueOf(amountInfo[3]);

                    if (amt_0_101_104 > 0) {
                        sb.append("매매가 ");
                        sb.append(nf.format(amt_0_101_104));
                        sb.append(" ");
                    }

                    // Deposit and rent are shown only when both are positive; for example, fields
                    // 2 and 3 of "0" and "50" add nothing.
                    if(amt_2_101_104 > 0 && amt_3_103_104 > 0) {
                        sb.append("보증금/월세 ");
                        sb.append(nf.format(amt_2_101_104));
                        sb.append("/");
                        sb.append(nf.format(amt_3_103_104));
                    }
                } else if (nGubun == 102) { // 전세 : amt2
                    int amt_2_102_104 = Integer.valueOf(amountInfo[2]);

                    if (amt_2_102_104 > 0) {
                        sb.append("전세가");
                        sb.append(nf.format(amt_2_102_104));
                        sb.append(" ");
                    }
                } else if (nGubun == 103) { // 월세 : amt2, amt3
                    int amt_2_103_104 = Integer.valueOf(amountInfo[2]);
                    int amt_3_103_104 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_103_104 > 0 && amt_3_103_104 > 0) {
                        sb.append("월세");
                        sb.append(nf.format(amt_2_103_104));
                        sb.append("/");
                        sb.append(nf.format(amt_3_103_104));
                        sb.append(" ");
                    }
                }

                // The loan is added last for every deal kind in this group. For example,
                // "50000@1000@0@0" with nGubun 101 gives "매매가 50,000  융자금 1,000".
                if (amt_1_106_120 > 0) {
                    sb.append(" 융자금 ");
                    sb.append(nf.format(amt_1_106_120));
                }
                break;
            case 105:
            case 102:
                // In this group, a sale shows the sale price and the pre-sale price (field 4), so
                // a sale needs five fields; the loan is added only for jeonse and monthly rent.
                if (nGubun == 101) {
                    int amt_0_102_105 = Integer.valueOf(amountInfo[0]);    // 매매가
                    if (amt_0_102_105 > 0) {
                        sb.append(" 매매가 ");
                        sb.append(nf.format(amt_0_102_105));
                        sb.append(" ");
                    }

                    int amt_4_102_105 = Integer.valueOf(amountInfo[4]);    // 분양가
                    if (amt_4_102_105 > 0) {
                        sb.append(" 분양가 ");
                        sb.append(nf.format(amt_4_102_105));
                        sb.append(" ");
                    }

                } else if (nGubun == 102) {
                    int amt_2_102_105 = Integer.valueOf(amountInfo[2]);    // 전세가
                    if (amt_2_102_105 > 0) {
                        sb.append(" 전세가");
                        sb.append(nf.format(amt_2_102_105));
                        sb.append(" ");
                    }

                    // Read only for jeonse and monthly rent here; a sale in this group never reads
                    // field 1.
                    int amt_1_102_105 = Integer.valueOf(amountInfo[1]);    // 융자금
                    if (amt_1_102_105 > 0) {
                        sb.append(" 융자금 ");
                        sb.append(nf.format(amt_1_102_105));
                        sb.append(" ");
                    }
                } else if (nGubun == 103) {
                    int amt_2_102_105 = Integer.valueOf(amountInfo[2]);    // 보증금
                    int amt_3_102_105 = Integer.valueOf(amountInfo[3]);    // 월세

                    if (amt_2_102_105 > 0 && amt_3_102_105 > 0) {
                        sb.append(" 월세");
                        sb.append(nf.format(amt_2_102_105));
                        sb.append("/");
                        sb.append(nf.format(amt_3_102_105));
                        sb.append(" ");
                    }

                    int amt_1_102_105 = Integer.valueOf(amountInfo[1]);
                    if (amt_1_102_105 > 0) {
                        sb.append(" 융자금 ");
                        sb.append(nf.format(amt_1_102_105));
                    }
                }

                break;
            case 101:
            case 103:
            case 104:
                // This group has no deposit or rent pair for sales, so a sale reads only fields 0
                // and 1.
                int amt_1_101_104 = Integer.valueOf(amountInfo[1]); // 융자금

                if (nGubun == 101) { // 매매 : amt0
                    int amt_0_101_104 = Integer.valueOf(amountInfo[0]);

                    if (amt_0_101_104 > 0) {
                        sb.append("매매가 ");
                        sb.append(nf.format(amt_0_101_104));
                        sb.append(" ");
                    }
                } else if (nGubun == 102) { // 전세 : amt2
                    int amt_2_102_104 = Integer.valueOf(amountInfo[2]);

                    if (amt_2_102_104 > 0) {
                        sb.append("전세가");
                        sb.append(nf.format(amt_2_102_104));
                        sb.append(" ");
                    }
                } else if (nGubun == 103) { // 월세 : amt2/3
                    int amt_2_104_104 = Integer.valueOf(amountInfo[2]);
                    int amt_3_104_104 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_104_104 > 0 && amt_3_104_104 > 0) {
                        sb.append("월세");
                        sb.append(nf.format(amt_2_104_104));
                        sb.append("/");
                        sb.append(nf.format(amt_3_104_104));
                        sb.append(" ");
                    }
                }

                if (amt_1_101_104 > 0) {
                    sb.append(" 융자금 ");
                    sb.append(nf.format(amt_1_101_104));
                }
                break;
            case 110:
                // Key money (field 4) and the loan are read before the deal kind is checked, so
                // type 110 always needs at least five fields.
                int amt_4_110 = Integer.valueOf(amountInfo[4]); // 권리금
                int amt_1_110 = Integer.valueOf(amountInfo[1]); // 융자금

                if (nGubun == 101) { // 매매 : amt0, 보증금 : amt2, 월세 : amt3
                    int amt_0_110 = Integer.valueOf(amountInfo[0]);

                    if (amt_0_110 > 0) {
                        sb.append("매매가 ");
                        sb.append(nf.format(amt_0_110));
                        // Items in this group are joined with " / ", and the result is not
                        // trimmed, so it can end with a separator.
                        sb.append(" / ");
                    }

                    int amt_2_110 = Integer.valueOf(amountInfo[2]);
                    int amt_3_110 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_110 > 0 && amt_3_110 > 0) {
                        sb.append("보증금/월세 ");
                        sb.append(nf.format(amt_2_110));
                        sb.append("/");
                        sb.append(nf.format(amt_3_110));
                        sb.append(" / ");
                    }
                } else if (nGubun == 102) { // 전세 : amt2
                    int amt_2_110 = Integer.valueOf(amountInfo[2]);

                    if (amt_2_110 > 0) {
                        sb.append("전세가");
                        sb.append(nf.format(amt_2_110));
                        sb.append(" ");
                    }
                } else if (nGubun == 103) { // 월세 : amt2, amt3
                    int amt_2_110 = Integer.valueOf(amountInfo[2]);
                    int amt_3_110 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_110 > 0 && amt_3_110 > 0) {
                        sb.append("월세");
                        sb.append(nf.format(amt_2_110));
                        sb.append("/");
                        sb.append(nf.format(amt_3_110));
                        sb.append(" ");
                    }
                }

                if (amt_1_110 > 0) {
                    sb.append(" 융자금 ");
                    sb.append(nf.format(amt_1_110));
                    sb.append(" / ");
                }

                if (amt_4_110 > 0) {
                    sb.append(" 권리금 ");
                    sb.append(nf.format(amt_4_110));
                }
                break;
            case 111:
            case 112:
            case 113:
            case 119:
                // The maintenance fee (field 5) is read first, so these types always need six
                // fields, even for jeonse.
                int amt_5_901_907 = Integer.valueOf(amountInfo[5]); // 월관리비
                int amt_1_901_907 = Integer.valueOf(amountInfo[1]); // 융자금

                if (nGubun == 101) { // 매매가
                    int amt_0_901_907 = Integer.valueOf(amountInfo[0]);

                    if (amt_0_901_907 > 0) {
                        sb.append("매매가 ");
                        sb.append(nf.format(amt_0_901_907));
                        sb.append(" / ");
                    }

                    int amt_2_901_907 = Integer.valueOf(amountInfo[2]);
                    int amt_3_901_907 = Integer.valueOf(amountInfo[3]);

                    // Unlike types 101, 103 and 104, a sale here can also show a deposit and rent
                    // pair when both are positive.
                    if (amt_2_901_907 > 0 && amt_3_901_907 > 0) {
                        sb.append("보증금/월세 ");
                        sb.append(nf.format(amt_2_901_907));
                        sb.append("/");
                        sb.append(nf.format(amt_3_901_907));
                        sb.append(" / ");
                    }

                } else if (nGubun == 102) { // 전세
                    int amt_2_901_907 = Integer.valueOf(amountInfo[2]);

                    if (amt_2_901_907 > 0) {
                        sb.append("전세가");
                        sb.append(nf.format(amt_2_901_907));
                        sb.append(" ");
                    }

                } else if (nGubun == 103) { // 월세
                    int amt_2_901_907 = Integer.valueOf(amountInfo[2]);
                    int amt_3_901_907 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_901_907 > 0 && amt_3_901_907 > 0) {
                        sb.append("월세");
                        sb.append(nf.format(amt_2_901_907));
                        sb.append("/");
                        sb.append(nf.format(amt_3_901_907));
                        sb.append(" ");
                    }
                }

                if (amt_1_901_907 > 0) {
                    sb.append(" 융자금 ");
                    sb.append(nf.format(amt_1_901_907));
                    sb.append(" / ");
                }

                // The maintenance fee is always the last item, after the loan.
                if (amt_5_901_907 > 0) {
                    sb.append(" 월관리비  ");
                    sb.append(nf.format(amt_5_901_907));
                }
                break;
            case 117:
            case 118:
                // A sale reads fields 0, 4 and 5 (sale price, pre-sale price, premium), so it
                // needs six fields; no loan is shown for a sale in this group.
                if (nGubun == 101) {
                    int amt_0_117_118 = Integer.valueOf(amountInfo[0]);

                    if (amt_0_117_118 > 0) {
                        sb.append(" 매매가  ");
                        sb.append(nf.format(amt_0_117_118));
                        sb.append(" / ");
                    }

                    int amt_4_117_118 = Integer.valueOf(amountInfo[4]);
                    int amt_5_117_118 = Integer.valueOf(amountInfo[5]);

                    if (amt_4_117_118 > 0) {
                        sb.append(" 분양가 ");
                        sb.append(nf.format(amt_4_117_118));
                        sb.append(" / ");
                    }

                    if (amt_5_117_118 > 0) {
                        sb.append(" 프리미엄 ");
                        sb.append(nf.format(amt_5_117_118));
                        sb.append(" / ");
                    }

                } else if (nGubun == 102) {
                    int amt_2_117_118 = Integer.valueOf(amountInfo[2]);

                    if (amt_2_117_118 > 0) {
                        sb.append(" 전세가 ");
                        sb.append(nf.format(amt_2_117_118));
                        sb.append(" ");
                    }

                    // For jeonse and monthly rent, the loan is read inside the branch, so it is
                    // added only for these two deal kinds.
                    int amt_1_ = Integer.valueOf(amountInfo[1]);

                    if (amt_1_ > 0) {
                        sb.append(" 융자금 ");
                        sb.append(nf.format(amt_1_));
                        sb.append(" ");
                    }
                } else if (nGubun == 103) {
                    int amt_2_117_118 = Integer.valueOf(amountInfo[2]);
                    int amt_3_117_118 = Integer.valueOf(amountInfo[3]);

                    if (amt_2_117_118 > 0 && amt_3_117_118 > 0) {
                        sb.append(" 월세 ");
                        sb.append(nf.format(amt_2_117_118));
                        sb.append("/");
                        sb.append(nf.format(amt_3_117_118));
                        sb.append(" ");
                    }

                    int amt_1_ = Integer.valueOf(amountInfo[1]);

                    if (amt_1_ > 0) {
                        sb.append(" 융자금 ");
                        sb.append(nf.format(amt_1_));
                        sb.append(" / ");
                    }

                }
                break;
            // An unlisted type code adds nothing, so the method returns an empty string.
            default:
                break;
        }

        return sb.toString();
    }

    /**
     * 본인이 등록한 매물인지 구분하여 등록자 표시 문자열을 만든다.
     * @param isMyRegist 본인 등록 여부
     * @return 문자열 리턴
     */
    public static String getOwnerDesc(boolean isMyRegist, RealtyDetailData detailData) {
        if(isMyRegist) {
            return "내가 등록한 매물입니다";
        } else {
            // Uses gPhone when it is non-empty, otherwise hPhone, otherwise the "no contact" text.
            // Both phone getters must return non-null strings, because length() is called on them.
            return String.format("%s(%s)", detailData.getCompany(),
                    detailData.getgPhone().length() > 0 ? detailData.getgPhone() :
                            detailData.gethPhone().length() > 0 ? detailData.gethPhone() : "연락처 없음");
        }
    }

    /**
     * True only for the codes 101 to 105, 117 and 118; any other code, including unknown ones,
     * gives false.
     */
    public static boolean danjiOrSurroundInfoVisible(int prodType) {
        boolean result = false;

        // The cases fall through to a single assignment, and nothing follows it inside the switch,
        // so no break is needed.
        switch(prodType) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 117:
            case 118:
                result = true;
        }

        return result;
    }
}
