/*
 * JPA entity for one image row of an airline, keyed jointly by the owning airline and a sequence
 * number. The stored path is kept in imagePathShow, while imagePath carries uploaded files that
 * are never written to the table.
 */
package com.tt.ts.airline.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springframework.web.multipart.MultipartFile;

@Entity
@Table(name="TT_TS_AIRLINE_IMAGES_MAP")
public class AirlineImagesModal implements Serializable {

    /**
     * Together with Sequence, this forms the row's key. AirlineModel maps the other side with
     * mappedBy "airlineModel", so this field holds the CONTENT_ID link.
     */
    @Id
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CONTENT_ID")
    private AirlineModel airlineModel;
       
    @Id
    @Column(name = "SEQUENCE")
    private Integer Sequence;   
       
    @Column(name = "IMAGE_PATH")
    private String imagePathShow;
    
    /**
     * The transient keyword excludes this field from both JPA mapping and Java serialization.
     */
    private transient List<MultipartFile> imagePath=null;   
    
 	public AirlineModel getAirlineModel() {
		return airlineModel;
	}

	public void setAirlineModel(AirlineModel airlineModel) {
		this.airlineModel = airlineModel;
	}

	public Integer getSequence() {
		return Sequence;
	}

	public void setSequence(Integer sequence) {
		Sequence = sequence;
	}

	public String getImagePathShow() {
		return imagePathShow;
	}

	public void setImagePathShow(String imagePathShow) {
		this.imagePathShow = imagePathShow;
	}

	public List<MultipartFile> getImagePath() {
		return imagePath;
	}

	public void setImagePath(List<MultipartFile> imagePath) {
		this.imagePath = imagePath;
	}

}
