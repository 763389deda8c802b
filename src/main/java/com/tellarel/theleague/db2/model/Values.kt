package com.tellarel.theleague.db2.model

// Value types nested in db2.model.Person; Room stores them as JSON text (db2.Converters).

data class Neighborhood(val description: String?)

class Race

data class Badge(val type: BadgeType?)

data class Education(val school: School?) {
    data class School(val name: String?)
}

data class Profession(val position: Position?, val company: Company?) {
    data class Position(val title: String?)
    data class Company(val name: String?)
}

data class Religion(val displayValue: String?)

data class Event(val name: String?, val isGroup: Boolean?)
