/*
 * Keeps a list of temporary member accounts, with lookups by nickname or sequence number, a random
 * pick that counts how often each account is used, and a display list of nicknames. totalCount is
 * stored separately from arrayList, and no method here updates it.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TemporaryMemberListData
{
    public ArrayList<TemporaryMemberListItem> arrayList=new ArrayList<TemporaryMemberListItem>();
    private int totalCount;

    public int getCount()
    {
        return totalCount;
    }
    public void setCount(int count)
    {
        this.totalCount = count;
    }

    /**
     * Picks a uniform index from 0 to size-1 with a new Random, increments that item's usedCount
     * in place and returns the same object. An empty arrayList makes nextInt throw
     * IllegalArgumentException.
     */
    public TemporaryMemberListItem getRandromMember()
    {
        Random random = new Random();

        int randomNumber = random.nextInt(arrayList.size());

        TemporaryMemberListItem item = arrayList.get(randomNumber);
        item.addUsedCount();

        return item;
    }

    /**
     * Linear scan that returns the first item whose nickname equals the argument, or null if none
     * does. A null argument never matches, but an item whose nickname is null throws
     * NullPointerException when reached.
     */
    public TemporaryMemberListItem getMember(String memberNick)
    {
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).getMemberNick().equals(memberNick))
            {
                return arrayList.get(i);
            }
        }

        return null;
    }

    public TemporaryMemberListItem getMember(int memberSeq)
    {
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).getMemberSeq() == memberSeq)
            {
                return arrayList.get(i);
            }
        }

        return null;
    }

    /**
     * The result has one more entry than arrayList: a fixed label first, then each nickname in
     * order. Position i+1 in the result therefore matches arrayList index i.
     */
    public List<String> getArrayList()
    {
        List<String> items = new ArrayList<String>();

        items.add("랜덤계정");

        for (int i = 0; i < arrayList.size(); i++) {
            items.add(arrayList.get(i).getMemberNick());
        }

        return items;
    }

    public class TemporaryMemberListItem
    {
        private int iMemberSeq;
        private String vcMemberNick;
        private int iUsedCount=0;
        private String vcSnsProfileUrl="";

        //사용횟수
        public void setUsedCount(int count)
        {
            this.iUsedCount=count;
        }
        public void addUsedCount()
        {
            this.iUsedCount+=1;
        }
        public int getUsedCount()
        {
            return iUsedCount;
        }

        public void setMemberSeq(int memberSeq)
        {
            this.iMemberSeq =memberSeq;
        }
        public int getMemberSeq()
        {
            return iMemberSeq;
        }

        public void setMemberNick(String memberNick)
        {
            this.vcMemberNick =memberNick;
        }
        public String getMemberNick()
        {
            return vcMemberNick;
        }

        public void setSnsProfileUrl(String str) {this.vcSnsProfileUrl = str;}
        public String getSnsProfileUrl() {return vcSnsProfileUrl;}
    }
}
