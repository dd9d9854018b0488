/*
 * Holds a team roster response: a msg and status, plus separate lists of season stats, players,
 * icons, captains, staff and info entries, each element being one of the static nested classes
 * below. Unlike the getter-only response classes, every field here has both a setter and a getter,
 * and none of the lists is initialized, so each getter returns null until its setter runs. Setters
 * store the list reference they receive without copying, so later changes to that list show
 * through the getter.
 */
package com.melberia.bangladeshcricket.dataapi.bpl;

import java.util.List;

public class PlayerListApi {

	private String msg;
	private java.util.List<StatEntity> stat;
	private java.util.List<PlayersEntity> players;
	private java.util.List<IconEntity> icon;
	private java.util.List<CaptainEntity> captain;
	private java.util.List<StaffsEntity> staffs;
	private String status;
	private java.util.List<InfoEntity> info;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * No check is made, so passing null here makes getStat return null again.
	 */
	public void setStat(List<StatEntity> stat) {
		this.stat = stat;
	}

	public void setPlayers(List<PlayersEntity> players) {
		this.players = players;
	}

	public void setIcon(List<IconEntity> icon) {
		this.icon = icon;
	}

	public void setCaptain(List<CaptainEntity> captain) {
		this.captain = captain;
	}

	public void setStaffs(List<StaffsEntity> staffs) {
		this.staffs = staffs;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInfo(List<InfoEntity> info) {
		this.info = info;
	}

	public String getMsg() {
		return msg;
	}

	public List<StatEntity> getStat() {
		return stat;
	}

	public List<PlayersEntity> getPlayers() {
		return players;
	}

	public List<IconEntity> getIcon() {
		return icon;
	}

	public List<CaptainEntity> getCaptain() {
		return captain;
	}

	public List<StaffsEntity> getStaffs() {
		return staffs;
	}

	public String getStatus() {
		return status;
	}

	public List<InfoEntity> getInfo() {
		return info;
	}

	/**
	 * Each stat entry holds three season strings kept as text, so any numeric use needs parsing by
	 * the caller; being static, these nested classes can be created without a PlayerListApi
	 * instance.
	 */
	public static class StatEntity {
		private String season_1;
		private String season_2;
		private String season_3;

		public void setSeason_3(String season_3) {
			this.season_3 = season_3;
		}

		public void setSeason_2(String season_2) {
			this.season_2 = season_2;
		}

		public void setSeason_1(String season_1) {
			this.season_1 = season_1;
		}

		public String getSeason_3() {
			return season_3;
		}

		public String getSeason_2() {
			return season_2;
		}

		public String getSeason_1() {
			return season_1;
		}
	}

	/**
	 * One player: image, name, an id and a separate espn_id, all strings, with getters and setters
	 * in matching pairs.
	 */
	public static class PlayersEntity {
		private String image;
		private String name;
		private String id;
		private String espn_id;

		public void setImage(String image) {
			this.image = image;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setEspn_id(String espn_id) {
			this.espn_id = espn_id;
		}

		public String getImage() {
			return image;
		}

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}

		public String getEspn_id() {
			return espn_id;
		}
	}

	/**
	 * IconEntity, CaptainEntity and InfoEntity each wrap a single string, so a list of them
	 * carries one value per element.
	 */
	public static class IconEntity {
		private String icon;

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return icon;
		}
	}

	public static class CaptainEntity {
		private String captain;

		public void setCaptain(String captain) {
			this.captain = captain;
		}

		public String getCaptain() {
			return captain;
		}
	}

	/**
	 * Staff names by role in six string fields; any role never set stays null.
	 */
	public static class StaffsEntity {
		private String coach;
		private String batting_coach;
		private String fielding_coach;
		private String bowling_coach;
		private String team_manager;
		private String team_owner;

		public String getTeam_owner() {
			return team_owner;
		}

		public void setTeam_owner(String team_owner) {
			this.team_owner = team_owner;
		}

		public String getTeam_manager() {
			return team_manager;
		}

		public void setTeam_manager(String team_manager) {
			this.team_manager = team_manager;
		}

		public void setCoach(String coach) {
			this.coach = coach;
		}

		public void setBatting_coach(String batting_coach) {
			this.batting_coach = batting_coach;
		}

		public void setFielding_coach(String fielding_coach) {
			this.fielding_coach = fielding_coach;
		}

		public void setBowling_coach(String bowling_coach) {
			this.bowling_coach = bowling_coach;
		}

		public String getCoach() {
			return coach;
		}

		public String getBatting_coach() {
			return batting_coach;
		}

		public String getFielding_coach() {
			return fielding_coach;
		}

		public String getBowling_coach() {
			return bowling_coach;
		}
	}

	/**
	 * basic_info is one free-text string, and the info list holds one InfoEntity per element.
	 */
	public static class InfoEntity {
		private String basic_info;

		public void setBasic_info(String basic_info) {
			this.basic_info = basic_info;
		}

		public String getBasic_info() {
			return basic_info;
		}
	}
}
