/*
 * Plain fields for one library task. The codes are ints, while names and member lists are single
 * strings, such as taskMemberGetNames and partinMembers.
 */
package com.app.zsha.oa.bean;

/**
 * A task kept in a task library (templates, destroyed tasks or loop tasks). taskType: 1 company,
 * 2 department, 3 given departments, 4 given members; taskChildType: 1 one member, 2 several,
 * 3 a team; loopStatus: 1 looping, 2 stopped.
 */
public class OATaskLibraryListBean {
    public String id;
    public String title;
    public int taskLevel;
    public int taskType;
    public int taskChildType;
    public String memberId;
    public String memberName;
    public int loopStatus;
    public String taskMemberGetNames;
    public String departmentTitle;
    public String partinMembers;
    public String checker;
}
