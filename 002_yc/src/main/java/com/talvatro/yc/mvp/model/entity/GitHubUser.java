/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.talvatro.yc.mvp.model.entity;

public class GitHubUser {
}
