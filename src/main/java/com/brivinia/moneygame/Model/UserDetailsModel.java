/*
 * Balance and limit are kept as strings, so any arithmetic on them needs a parse first. A failed
 * reply from the local API server carries no data object at all.
 */
package com.brivinia.moneygame.Model;

/**
 * The userdetail reply: a status and the user's name, balance and limit.
 */
public class UserDetailsModel {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String balance;
        private String limit;

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public String getLimit() {
            return limit;
        }
    }
}
