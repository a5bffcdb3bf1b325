/*
 * The search pages' script. The app fills the select lists after the page loads
 * (handleSelectField); the location comes from setLatLng or the browser's position; the form goes
 * to the app's bridge (window.dentalSearch or window.visionSearch) as the array its
 * searchProviderList reads, fields absent from a page being sent empty.
 */
var DENTAL_FIELDS = ['firstName', 'lastName', 'lat', 'lng', 'distance', 'state', 'network', 'planSelected',
    'dentistType', 'practiceId', 'specialty', 'gender', 'languageSelect', 'officeStatus'];
var VISION_FIELDS = ['lat', 'lng', 'distance', 'state', 'firstName', 'lastName', 'gender', 'languageSelect',
    'servicesAvailable', 'visionNetwork', 'planSelected'];

function handleSelectField(keys, values, selector) {
    var select = document.querySelector(selector);
    if (!select) return;
    for (var i = 0; i < keys.length; i++) {
        select.options.add(new Option(values[i], keys[i]));
    }
}

function setLatLng(lat, lng) {
    document.getElementById('lat').value = lat;
    document.getElementById('lng').value = lng;
    document.getElementById('located').textContent = 'Using your current location.';
}

function locate() {
    if (navigator.geolocation) {
        navigator.geolocation.getCurrentPosition(function (position) {
            setLatLng(String(position.coords.latitude), String(position.coords.longitude));
        });
    }
}

function fieldValue(id) {
    var field = document.getElementById(id);
    return field ? field.value.trim() : '';
}

function search(bridge, fields) {
    bridge.searchProviderList(fields.map(fieldValue));
    return false;
}
