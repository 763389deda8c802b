package model;

/** The model type a Person is; it adds no members of its own. */
public interface PersonModel {
}
