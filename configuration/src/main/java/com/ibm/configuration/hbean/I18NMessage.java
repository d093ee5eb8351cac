/*
 * Hibernate maps an I18N_MESSAGE row, which ties a LOCALIZATION id and a LANGUAGE id to a message
 * text. The database assigns the id on insert, so callers set only the language, localization and
 * message before I18NMessageDAO.insertMessage saves the row.
 */
package com.ibm.configuration.hbean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The message of one report label code in one language.
 */
@Entity
@Table(name = "I18N_MESSAGE")
public class I18NMessage
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long	id;

	@Column(name = "LANGUAGE_ID")
	private long	language;

	@Column(name = "LOCALIZATION_ID")
	private long	localization;

	private String	message;

	public void setLanguage(long language)
	{
		this.language = language;
	}

	public long getLocalization()
	{
		return localization;
	}

	public void setLocalization(long localization)
	{
		this.localization = localization;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
