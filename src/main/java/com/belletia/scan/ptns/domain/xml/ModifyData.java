package com.belletia.scan.ptns.domain.xml;

import java.util.List;

/**
 * The attributes that a setCommonAttributes request changes: only the aliases are sent.
 */
public class ModifyData {
	/**
	 * Stored as given, so a later change to the passed list shows here.
	 */
	private List<Alias> aliasNameList;
	public List<Alias> getAliasNameList() {
		return aliasNameList;
	}
	public void setAliasNameList(List<Alias> aliasNameList) {
		this.aliasNameList = aliasNameList;
	}
}
