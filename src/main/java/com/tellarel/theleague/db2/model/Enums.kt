/*
 * Person's enum properties; Room stores each as its constant name, so renaming a constant breaks
 * rows already stored.
 */
package com.tellarel.theleague.db2.model

enum class Gender { Unknown, Female, Male }

enum class HasKids { None, Yes, NoneStated }

enum class WantsKids { No, Yes, Unsure }

enum class RelationshipStatus { Single, NotSingle }

enum class BadgeType { Instagram, Snapchat, Facebook, LinkedIn, Twitter, Speeddate, Apple, Google, Amazon }
