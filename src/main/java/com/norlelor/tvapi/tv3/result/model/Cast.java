/*
 * Groups the people credited on a programme by role, each role held as a list of Person entries
 * carrying an id and a name.
 */
package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;
import java.util.List;

public class Cast implements Serializable {

    public List<Person> actor;
    public List<Person> composer;
    public List<Person> director;
    public List<Person> dubber;
    public List<Person> guest;
    public List<Person> host;
    public List<Person> mainActor;
    public List<Person> maker;
    public List<Person> producer;
    public List<Person> songWriter;
    public List<Person> star;
    public List<Person> writer;
}
