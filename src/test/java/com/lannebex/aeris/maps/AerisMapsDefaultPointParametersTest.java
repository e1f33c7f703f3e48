/*
 * Checks that the default point parameters loaded from app resources are appended to a
 * ParameterBuilder as query text. Warnings get limit 100 and the query type:warning. Tropical gets
 * limit 50, a descending dt sort and from -2days. Colons come out encoded as %3A.
 */
package com.lannebex.aeris.maps;

import static org.junit.Assert.assertEquals;

import com.lannebex.aeris.communication.parameter.ParameterBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AerisMapsDefaultPointParametersTest {

    @Test
    public void defaultsFromResourcesGoOnTheBuilder() {
        AerisMapsDefaultPointParameters defaults = new AerisMapsDefaultPointParameters(RuntimeEnvironment.getApplication());
        ParameterBuilder warnings = new ParameterBuilder();
        defaults.getWarningParameters().attachParametersToBuilder(warnings);
        assertEquals("&limit=100&query=type%3Awarning", warnings.build());

        ParameterBuilder tropical = new ParameterBuilder();
        defaults.getTropicalParameters().attachParametersToBuilder(tropical);
        assertEquals("&limit=50&sort=dt%3A-1&from=-2days", tropical.build());
    }
}
