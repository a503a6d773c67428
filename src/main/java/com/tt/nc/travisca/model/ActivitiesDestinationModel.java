/*
 * Maps TT_ACTIVITIES_DESTINATION to its ID column alone; the entity has no other field.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Activity destination saved through ActivitiesDao.saveData, stored in TT_ACTIVITIES_DESTINATION.
 */
@Entity
@Table(name = "TT_ACTIVITIES_DESTINATION")
public class ActivitiesDestinationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves the id strategy to the persistence provider; the boxed Integer is null until the
	 * provider assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
