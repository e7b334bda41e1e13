/*
 * Gson target for one coupon: top-level price, counts and winnings, a list of Fixture entries and
 * a root-level Votes object. Each Fixture nests FixtureDetails with its Status, Teams with two
 * Team objects, Goals and League, so a reader walks coupon, getFixtures(), a fixture, then
 * getDetails().getStatus() or getTeams().getHome(). Apart from the public votes field and the
 * Votes setters, every member is read-only after parsing. Boxed types (Integer, Double) mark
 * values that can come back null, while primitives fall back to 0 when their key is absent.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelCoupon {
    @SerializedName("_id")
    private String id;

    @SerializedName("userID")
    private String userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("price")
    private double price;

    /**
     * "public" is a Java keyword and can't be a field name, so the annotation maps it onto
     * isPublic, which is read through isPublic().
     */
    @SerializedName("public")
    private boolean isPublic;

    /**
     * Stays null when the reply has no "fixtures" key, so callers iterating getFixtures() need a
     * null check first.
     */
    @SerializedName("fixtures")
    private List<Fixture> fixtures;

    @SerializedName("totalXWinnings")
    private double totalXWinnings;

    @SerializedName("countedXWinnings")
    private double countedXWinnings;

    /**
     * The "createdAt" key lands in a field named date, so getDate() on the coupon returns the
     * creation time as a raw string, not the date of any fixture.
     */
    @SerializedName("createdAt")
    private String date;

    /**
     * done is kept as a String rather than a boolean, and nothing in this class interprets its
     * text.
     */
    @SerializedName("done")
    private String done;

    /**
     * These four counts are stored as sent; nothing checks that successful plus failed equals
     * finished or that finished stays within total.
     */
    @SerializedName("totalFixturesCount")
    private int totalFixturesCount;

    @SerializedName("finishedFixturesCount")
    private int finishedFixturesCount;

    /**
     * The JSON key is spelled "successfullFixturesCount" while the field and getter say
     * "successful"; only the annotation string matters for parsing.
     */
    @SerializedName("successfullFixturesCount")
    private int successfulFixturesCount;

    @SerializedName("failedFixturesCount")
    private int failedFixturesCount;

    /**
     * Both the total and the counted winning figures come straight from the reply; this class
     * computes neither from the fixtures.
     */
    @SerializedName("totalPriceWinning")
    private double totalPriceWinning;

    @SerializedName("countedPriceWinning")
    private double countedPriceWinning;

    @SerializedName("profileImagePath")
    private String profileImagePath;

    // Eldeki asıl JSON’daki kök seviyedeki "votes"
    @SerializedName("votes")
    public Votes votes;
    /**
     * like and count are Integer, so an absent value stays null: {"count": 3} gives getLike() null
     * and getCount() 3, and unboxing that null into an int throws NullPointerException. The
     * setters take int and autobox, so they never store null.
     */
    public static class Votes {
        @SerializedName("like")
        private Integer like;

        @SerializedName("count")
        private Integer count;

        public Integer getLike() { return like; }
        public void setLike(int like) { this.like = like; }

        public Integer getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    public static class Fixture {
        /**
         * The nested "fixture" object lands in details and is reached through getDetails().
         */
        @SerializedName("fixture")
        private FixtureDetails details;

        @SerializedName("teams")
        private Teams teams;

        @SerializedName("goals")
        private Goals goals;

        @SerializedName("league")
        private League league;

        @SerializedName("oddType")
        private String oddType;

        @SerializedName("parameter1")
        private String parameter1;

        /**
         * parameter2 is a Double, so a missing value stays null, unlike staticRatio and
         * countedRatio, which read 0.0 when absent.
         */
        @SerializedName("parameter2")
        private Double parameter2;

        @SerializedName("staticRatio")
        private double staticRatio;

        @SerializedName("countedRatio")
        private double countedRatio;

        @SerializedName("done")
        private String done;

        @SerializedName("statusCat")
        private String statusCat;

        /**
         * A fixture carries its own date besides details.date; both are raw strings, and nothing
         * here reconciles them.
         */
        @SerializedName("date")
        private String date;

        public FixtureDetails getDetails() {
            return details;
        }

        public double getStaticRatio() {
            return staticRatio;
        }

        public double getCountedRatio() {
            return countedRatio;
        }

        public String getOddType() {
            return oddType;
        }

        public String getParameter1() {
            return parameter1;
        }

        public Double getParameter2() {
            return parameter2;
        }

        public String getDone() {
            return done;
        }

        public String getStatusCat() {
            return statusCat;
        }

        public League getLeague() {
            return league;
        }

        public Teams getTeams() {
            return teams;
        }

        public Goals getGoals() {
            return goals;
        }

        public String getDate() {
            return date;
        }
    }

    public static class FixtureDetails {
        @SerializedName("id")
        private long id;

        @SerializedName("date")
        private String date;

        @SerializedName("status")
        private Status status;

        public long getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public Status getStatus() {
            return status;
        }
    }

    public static class Status {
        /**
         * "long" and "short" are Java keywords, so the annotations map them onto longStatus and
         * shortStatus.
         */
        @SerializedName("long")
        private String longStatus;

        @SerializedName("short")
        private String shortStatus;

        /**
         * elapsed is an Integer and stays null when the key is missing or null.
         */
        @SerializedName("elapsed")
        private Integer elapsed;

        public String getLongStatus() {
            return longStatus;
        }

        public String getShortStatus() {
            return shortStatus;
        }

        public Integer getElapsed() {
            return elapsed;
        }
    }

    public static class League {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("country")
        private String country;

        @SerializedName("logo")
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class Teams {
        @SerializedName("home")
        private Team home;

        @SerializedName("away")
        private Team away;

        public Team getHome() {
            return home;
        }

        public Team getAway() {
            return away;
        }
    }

    public static class Team {
        /**
         * Team and League ids are primitive ints, so an absent id reads as 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("logo")
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Goals use Integer so that null stays distinct from 0: {"home": null, "away": 1} gives
     * getHome() null and getAway() 1, and unboxing getHome() into an int would throw
     * NullPointerException.
     */
    public static class Goals {
        @SerializedName("home")
        private Integer home;

        @SerializedName("away")
        private Integer away;

        public Integer getHome() {
            return home;
        }

        public Integer getAway() {
            return away;
        }
    }

    // Getter
    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes made through it alter this coupon.
     */
    public List<Fixture> getFixtures() {
        return fixtures;
    }

    public double getTotalXWinnings() {
        return totalXWinnings;
    }

    public double getCountedXWinnings() {
        return countedXWinnings;
    }

    public String getDate() {
        return date;
    }

    public String getDone() {
        return done;
    }


    public int getTotalFixturesCount() {
        return totalFixturesCount;
    }

    public int getFinishedFixturesCount() {
        return finishedFixturesCount;
    }

    public int getSuccessfulFixturesCount() {
        return successfulFixturesCount;
    }

    public int getFailedFixturesCount() {
        return failedFixturesCount;
    }

    public double getTotalPriceWinning() {
        return totalPriceWinning;
    }

    public double getCountedPriceWinning() {
        return countedPriceWinning;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }
}
