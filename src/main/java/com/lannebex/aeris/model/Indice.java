package com.lannebex.aeris.model;

/**
 * Part of a data item that no code reads yet; Gson leaves its fields out.
 */
public class Indice {
}
