/*
 * Pairs a code string with a name string; both start null and are handled only through plain
 * accessors.
 */
package kr.co.selmevik.sejongtong.data;

public class CodeNameData
{
	private String vcCode = null;
	private String vcName = null;

	public CodeNameData()
	{
	}
	
	public String getCode()
	{
		return this.vcCode;
	}
	
	public void setCode(String value)
	{
		this.vcCode = value;
	}
	
	public String getName()
	{
		return this.vcName;
	}
	
	public void setName(String value)
	{
		this.vcName = value;
	}
}
