/*
 * Plain holder for one account. It is filled by the registration screen or by PostRunnable from a
 * server reply, and stored by UserDao. The fields are boxed, so an unset field stays null and
 * reaches the register form as the text null. province, city and district hold CityPicker codes
 * such as 440103, and birth holds the milliseconds passed back by DatePickDialog.
 */
package cn.com.tx.aus.dao.domain;

public class UserDo {

	private Long uid, birth;
	private String password, nick, face;
	private Integer sex, province, city, district, bright;

	public Long getUid() { return uid; }
	public void setUid(Long uid) { this.uid = uid; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public Integer getSex() { return sex; }
	public void setSex(Integer sex) { this.sex = sex; }
	public Long getBirth() { return birth; }
	public void setBirth(Long birth) { this.birth = birth; }
	public Integer getProvince() { return province; }
	public void setProvince(Integer province) { this.province = province; }
	public Integer getCity() { return city; }
	public void setCity(Integer city) { this.city = city; }
	public Integer getDistrict() { return district; }
	public void setDistrict(Integer district) { this.district = district; }
	public String getFace() { return face; }
	public void setFace(String face) { this.face = face; }
	public Integer getBright() { return bright; }
	public void setBright(Integer bright) { this.bright = bright; }
}
