/*
 * Nests results three levels deep: YahooApi holds a Query, Query holds Results, and Results holds
 * the Match list; both inner classes are non-static, so each needs an enclosing YahooApi instance.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.yahoo.Match;

import java.util.ArrayList;

public class YahooApi {
    private Query query;

    public Query getQuery() {
        return query;
    }

    public class Query {
        private Results results;

        public Results getResults() {
            return results;
        }
    }

    public class Results {
        private ArrayList<Match> Match = new ArrayList<>();

        public ArrayList<Match> getMatch() {
            return Match;
        }
    }
}
