/*
 * Models a series points table: series name, id, numQual and a considerGroup flag, plus a
 * GroupEntity holding the TeamsEntity rows, one per team with its match counts, points, run rate
 * and quotient. GroupEntity and TeamsEntity are inner, non-static classes, so creating a
 * GroupEntity needs an enclosing PointTableApi and creating a TeamsEntity needs an enclosing
 * GroupEntity. Every field has a setter and getter that store and return values with no checks.
 */
package com.melberia.bangladeshcricket.dataapi.bpl;

import java.util.List;

public class PointTableApi {

	private String seriesName;
	private String seriesId;
	/**
	 * Kept as a String, unlike the int counters in TeamsEntity, so a caller wanting a number must
	 * parse it.
	 */
	private String numQual;
	/**
	 * A primitive boolean, so it reads false when never set.
	 */
	private boolean considerGroup;
	private GroupEntity group;

	public void setConsiderGroup(boolean considerGroup) {
		this.considerGroup = considerGroup;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public void setNumQual(String numQual) {
		this.numQual = numQual;
	}

	public void setGroup(GroupEntity group) {
		this.group = group;
	}

	public boolean isConsiderGroup() {
		return considerGroup;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getNumQual() {
		return numQual;
	}

	public GroupEntity getGroup() {
		return group;
	}

	public class GroupEntity {
		/**
		 * Not initialized, so getTeams returns null until setTeams is called.
		 */
		private java.util.List<TeamsEntity> Teams;

		public void setTeams(List<TeamsEntity> Teams) {
			this.Teams = Teams;
		}

		public List<TeamsEntity> getTeams() {
			return Teams;
		}

		public class TeamsEntity {
			private String teamName;
			/**
			 * The int and float fields default to 0, so a value never set reads the same as a real
			 * zero; for example, a team whose won was never set shows 0 wins.
			 */
			private int teamId;
			private int won;
			/**
			 * runrate, againstValue and forValue stay strings and default to null, unlike the
			 * numeric counters.
			 */
			private String runrate;
			private String againstValue;
			private String forValue;
			private int draw;
			private int played;
			private int tie;
			private int lost;
			private int noresults;
			private int pointsscored;
			private float quotient;

			public void setTeamName(String teamName) {
				this.teamName = teamName;
			}

			public void setNoresults(int noresults) {
				this.noresults = noresults;
			}

			public void setDraw(int draw) {
				this.draw = draw;
			}

			public void setPlayed(int played) {
				this.played = played;
			}

			public void setQuotient(float quotient) {
				this.quotient = quotient;
			}

			public void setTie(int tie) {
				this.tie = tie;
			}

			public void setAgainstValue(String againstValue) {
				this.againstValue = againstValue;
			}

			public void setForValue(String forValue) {
				this.forValue = forValue;
			}

			public void setLost(int lost) {
				this.lost = lost;
			}

			public void setTeamId(int teamId) {
				this.teamId = teamId;
			}

			public void setWon(int won) {
				this.won = won;
			}

			public void setPointsscored(int pointsscored) {
				this.pointsscored = pointsscored;
			}

			public void setRunrate(String runrate) {
				this.runrate = runrate;
			}

			public String getTeamName() {
				return teamName;
			}

			public int getNoresults() {
				return noresults;
			}

			public int getDraw() {
				return draw;
			}

			public int getPlayed() {
				return played;
			}

			public float getQuotient() {
				return quotient;
			}

			public int getTie() {
				return tie;
			}

			public String getAgainstValue() {
				return againstValue;
			}

			public String getForValue() {
				return forValue;
			}

			public int getLost() {
				return lost;
			}

			public int getTeamId() {
				return teamId;
			}

			public int getWon() {
				return won;
			}

			public int getPointsscored() {
				return pointsscored;
			}

			public String getRunrate() {
				return runrate;
			}
		}
	}
}
