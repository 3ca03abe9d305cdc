package kr.co.selmevik.sejongtong.data;

/**
 * An address or common code with its name (for example a sido, sigungu or dong code). It is the
 * same code/name pair as CodeNameData.
 */
public class AddrData extends CodeNameData
{
}
