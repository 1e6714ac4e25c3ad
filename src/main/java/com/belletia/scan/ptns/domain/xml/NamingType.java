package com.belletia.scan.ptns.domain.xml;

/**
 * One part of a performance object's name: the same type and value as an Rdn, written the same
 * way.
 */
public class NamingType extends Rdn {
}
