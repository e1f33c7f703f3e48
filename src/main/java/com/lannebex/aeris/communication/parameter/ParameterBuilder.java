/*
 * Gathers named request parameters and renders them as a query-string tail that UrlBuilder.build
 * appends after the credentials.
 */
package com.lannebex.aeris.communication.parameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a request's parameters; build() gives them as query parts, each led by '&'.
 */
public class ParameterBuilder {
	/**
	 * Insertion order fixes the output order, and setting a name again replaces its value but
	 * keeps its first position.
	 */
	private final Map<String, String> parameters = new LinkedHashMap<>();

	public ParameterBuilder withLimit(int limit) {
		return with("limit", String.valueOf(limit));
	}

	public ParameterBuilder withSort(String sort) {
		return with("sort", sort);
	}

	public ParameterBuilder withQuery(String query) {
		return with("query", query);
	}

	public ParameterBuilder withFrom(String from) {
		return with("from", from);
	}

	private ParameterBuilder with(String name, String value) {
		parameters.put(name, value);
		return this;
	}

	/**
	 * Each value is URL-encoded in UTF-8 but names are not, so withLimit(3).withQuery("a b") gives
	 * "&limit=3&query=a+b", and a builder with no parameters adds nothing to the URL.
	 */
	public String build() {
		StringBuilder builder = new StringBuilder();
		try {
			for (Map.Entry<String, String> parameter : parameters.entrySet()) {
				builder.append('&').append(parameter.getKey()).append('=')
						.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this is not expected to run.
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}
}
