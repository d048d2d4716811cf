/*
 * Plain data holder for a contact record: id, name, level, depart, ID document type and number, a
 * note, pinyin, a check flag and stypetype. Three constructors fill different subsets of the
 * fields and setters cover the rest. isCheck starts false in every constructor.
 */
package com.dorravo.feiba.utils.sqlite.bean;

public class AddPass {
	/*****
     * 
     * 联系人的（编号）
     *
     */
	private int  id;
	/*****
     * 联系人的（姓名）
     *
     */
	private String name;
	private String  level;
	private String depart;
	/*****
     * 联系人证件名称类型
     */
	private String  codetype;
	/*****
     * 联系人证件号码
     */
	private String code;
	/*****
     * 联系人备注
     */
	private String passdetail;
	/******
	 * 拼音
	 */
	private String pinyin;
	/*****
	 * 是否勾选
	 */
	private boolean isCheck = false;
	
	/**
	 * The getter is isCheck but the setter is setIsCheck, so the two names do not form a matching
	 * pair.
	 */
	public boolean isCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	/**
	 * stypetype is declared among the methods; it is set only by the eight- and nine-argument
	 * constructors and by its setter.
	 */
	private String stypetype;
	public String getStypetype(){
		return stypetype;
	}
	public void setStypetype(String stypetype) {
		this.stypetype = stypetype;
	}
	public AddPass() {
		super();
	}

	/**
	 * Five-field form: level, depart, passdetail and stypetype stay null.
	 */
	public AddPass(int id, String name, String codetype, String code,
			String pinyin) {
		super();
		this.id = id;
		this.name = name;
		this.codetype = codetype;
		this.code = code;
		this.pinyin = pinyin;
	}

	/**
	 * Fills every field except isCheck, which stays false.
	 */
	public AddPass(int id, String name, String level, String depart,
			String codetype, String code, String passdetail, String pinyin,String stypetype) {
		super();
		this.id = id;
		this.name = name;
		this.level = level;
		this.depart = depart;
		this.codetype = codetype;
		this.code = code;
		this.passdetail = passdetail;
		this.pinyin = pinyin;
		this.stypetype = stypetype;
	}
	
	/*****
	 * 不需要传id参数
	 */
	public AddPass(String name, String level, String depart,String codetype,
				   String code, String passdetail, String pinyin,String stypetype) {
		super();
		// This constructor never assigns id, so it stays 0 until setId is called.
		this.name = name;
		this.level = level;
		this.depart = depart;
		this.codetype = codetype;
		this.code = code;
		this.passdetail = passdetail;
		this.pinyin = pinyin;
		this.stypetype = stypetype;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getDepart() {
		return depart;
	}
	
	public void setDepart(String depart) {
		this.depart = depart;
	}
	
	public String getCodetype() {
		return codetype;
	}
	
	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getPassdetail() {
		return passdetail;
	}
	
	public void setPassdetail(String passdetail) {
		this.passdetail = passdetail;
	}
	
	public String getPinyin() {
		return pinyin;
	}
	
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
	@Override
	public String toString() {
		// Lists level after passdetail and leaves out isCheck and stypetype.
		return "AddPass [id=" + id + ", name=" + name + ", depart=" + depart
				+ ", codetype=" + codetype + ", code=" + code + ", passdetail="
				+ passdetail + ", level=" + level + ", pinyin=" + pinyin + "]";
	}
	
}
