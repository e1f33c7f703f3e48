/*
 * A Permission for map images that adds an image size limit, a layer count limit and composite
 * feature switches. maxSize starts as a MaxSize with zero height and width, so it is not null
 * unless replaced. compositeOptions and its four parts stay null until set.
 */
package com.lannebex.aeris.model;

public class MapsPermission extends Permission {
    public MaxSize maxSize = new MaxSize();
    /**
     * Zero unless set.
     */
    public int maxLayers;
    public CompositeOptions compositeOptions;

    public MapsPermission(boolean allow) {
        super(allow);
    }

    public static class MaxSize {
        public int height;
        public int width;
    }

    public static class CompositeOptions {
        public Opacity opacity;
        public ImageFilters imageFilters;
        public Modifiers modifiers;
        public BlendModes blendModes;

        public static class Opacity {
            public boolean allow;
        }

        public static class ImageFilters {
            public boolean allow;
        }

        public static class Modifiers {
            public boolean allow;
        }

        public static class BlendModes {
            public boolean allow;
        }
    }
}
