/*
 * Declares a realmGet$ and realmSet$ accessor pair for six user fields: a long user ID, an int
 * contact type, and string contact ID, name, photo and extend.
 */
package io.realm;

public interface UserInfoRealmProxyInterface {
    public long realmGet$userId();
    public int realmGet$contactType();
    public String realmGet$contactId();
    public String realmGet$name();
    public String realmGet$photo();
    public String realmGet$extend();
    public void realmSet$userId(long value);
    public void realmSet$contactType(int value);
    public void realmSet$contactId(String value);
    public void realmSet$name(String value);
    public void realmSet$photo(String value);
    public void realmSet$extend(String value);
}
