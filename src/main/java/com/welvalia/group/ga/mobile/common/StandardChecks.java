/*
 * Builds a read-only table, once when the class is loaded, that maps each address field to the
 * problem types checked for it. The static block fills a HashMap through addToMap, which stores
 * each field's problems as an unmodifiable list in argument order. The whole map is then wrapped
 * as unmodifiable, so callers can change neither the table nor any entry list. A field with no
 * entry here yields null from get.
 */
package com.welvalia.group.ga.mobile.common;

import static com.welvalia.group.ga.mobile.common.AddressProblemType.INVALID_FORMAT;
import static com.welvalia.group.ga.mobile.common.AddressProblemType.MISMATCHING_VALUE;
import static com.welvalia.group.ga.mobile.common.AddressProblemType.MISSING_REQUIRED_FIELD;
import static com.welvalia.group.ga.mobile.common.AddressProblemType.UNEXPECTED_FIELD;
import static com.welvalia.group.ga.mobile.common.AddressProblemType.UNKNOWN_VALUE;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each address field to the problem types that are checked for it.
 */
public final class StandardChecks {

    /**
     * Read-only once the static block ends, so any put, remove or list change throws
     * UnsupportedOperationException.
     */
    public static final Map<AddressField, List<AddressProblemType>> PROBLEM_MAP;
    static {
        final Map<AddressField, List<AddressProblemType>> map = new HashMap<>();

        // The four region-level fields, from COUNTRY down to DEPENDENT_LOCALITY, also get
        // UNKNOWN_VALUE on top of the two field-level checks.
        addToMap(map, AddressField.COUNTRY, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD, UNKNOWN_VALUE);

        addToMap(map, AddressField.ADMIN_AREA, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD, UNKNOWN_VALUE);

        addToMap(map, AddressField.LOCALITY, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD, UNKNOWN_VALUE);

        addToMap(map, AddressField.DEPENDENT_LOCALITY, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD, UNKNOWN_VALUE);

        // Only POSTAL_CODE carries INVALID_FORMAT and MISMATCHING_VALUE, and it has no
        // UNKNOWN_VALUE.
        addToMap(
                map,
                AddressField.POSTAL_CODE,
                UNEXPECTED_FIELD,
                MISSING_REQUIRED_FIELD,
                INVALID_FORMAT,
                MISMATCHING_VALUE);

        // The last four fields get only UNEXPECTED_FIELD and MISSING_REQUIRED_FIELD.
        addToMap(map, AddressField.STREET_ADDRESS, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD);

        addToMap(map, AddressField.SORTING_CODE, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD);

        addToMap(map, AddressField.ORGANIZATION, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD);
        addToMap(map, AddressField.RECIPIENT, UNEXPECTED_FIELD, MISSING_REQUIRED_FIELD);

        // The map is wrapped only after every put, so the filled map is the one published.
        PROBLEM_MAP = Collections.unmodifiableMap(map);
    }

    private StandardChecks() {}

    private static void addToMap(
            Map<AddressField, List<AddressProblemType>> map,
            AddressField field,
            AddressProblemType... problems) {
        // put replaces any earlier entry, so a second call for the same field would silently drop
        // the first list.
        map.put(field, Collections.unmodifiableList(Arrays.asList(problems)));
    }

}
