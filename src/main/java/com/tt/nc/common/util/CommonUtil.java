/*
 * Static helpers that parse XML files into JDOM documents, decide whether an XML element is
 * visible to a set of role names, write uploaded bytes to disk, and AES-encrypt or decrypt strings
 * as Base64 text. Every upload method follows the same path: it reads a relative folder from the
 * ApplicationResources bundle by key, prefixes it with the jboss.home.dir system property, creates
 * the folder, and writes the bytes. It returns the relative path, or null when there are no bytes
 * or the write fails. Three upload methods first use isWithinDirectory to reject original file
 * names that resolve outside the target folder. The Base64 bytes of encryptMsg's result are the
 * input decryptMsg expects, given the same key.
 */
package com.tt.nc.common.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.springframework.web.multipart.MultipartFile;

public class CommonUtil
{
	/**
	 * Locale string passed to every ResourceBundle lookup in the upload methods, so all of them
	 * read the same bundle variant.
	 */
	private static final String EN_US = "en_US";

	/**
	 *  created this method to get the document object from the File object
	 * @param file
	 * @return - Document
	 */
	public static Document getDocument(File file)
	{
		SAXBuilder builder = new SAXBuilder();
		Document document = null;

		try
		{
			// Parse or I/O failures print a stack trace and return null, so callers must
			// null-check the Document before reading its root.
			document = builder.build(file);
		}
		catch (JDOMException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return document;
	}


	/**
	 * created this method to check the visibility of an element 
	 * @param element
	 * @param roleList
	 * @return - status
	 */
	public static boolean checkVisibility(Element element, List<String> roleList)
	{
		// Visible when the element has no roles child, or when roles has neither an individual nor
		// a group child. Otherwise individual roles are checked first, then group roles. Role text
		// is compared exactly as written, including surrounding whitespace.
		boolean status = false;

		Element rolesElement = null;
		Element individualElement = null;
		Element individualRoleElement = null;
		List<Element> individualRoleList = null;
		Element groupElement = null;
		Element groupRoleElement = null;
		List<Element> groupRoleList = null;
		List<String> groupUnionRoles = null;

		rolesElement = element.getChild("roles");
		if (rolesElement != null)
		{
			individualElement = rolesElement.getChild("individual");
			groupElement = rolesElement.getChild("group");

			// Breaking out of this labeled block at the first matching individual role leaves
			// status true, which makes the group block below skip itself through its !status test.
			check_individual_role: {
				if (individualElement == null && groupElement == null)
				{
					status = true;
				}

				if (individualElement != null)
				{
					individualRoleList = individualElement.getChildren("role");
					for (Iterator iterator2 = individualRoleList.iterator(); iterator2.hasNext();)
					{
						individualRoleElement = (Element) iterator2.next();
						// One matching individual role is enough: with individual {admin, editor}
						// and roleList {editor}, status becomes true here.
						String role_name = individualRoleElement.getText();
						if (roleList.contains(role_name))
						{
							status = true;
							break check_individual_role;
						}
					}
				}
			}

			// The group grants visibility only when roleList holds every group role. With group
			// {sales, manager}, roleList {sales, manager, guest} gives true, but roleList {sales}
			// gives false. A group element with no role children yields an empty list, which
			// containsAll accepts, so the element is visible.
			check_group_role: {
				if (!status && groupElement != null)
				{
					groupRoleList = groupElement.getChildren("role");
					if (groupRoleList != null)
					{
						groupUnionRoles = new ArrayList<>();
						for (Iterator iterator = groupRoleList.iterator(); iterator.hasNext();)
						{
							groupRoleElement = (Element) iterator.next();
							groupUnionRoles.add(groupRoleElement.getText());
						}
						if (roleList.containsAll(groupUnionRoles))
						{
							status = true;
							break check_group_role;
						}
					}
				}
			}
		}
		else
		{// [<roles>..</roles>] child element is not provided

			status = true;
		}
		return status;
	}

	// Uploads an image and returns its relative path
	public static String uploadImage(String storePath, String fileName, String extension, byte[] bytes)
	{
		String filePhyDir = "";
		String fileRelSubPath = "";
		if (bytes != null)
		{
			BufferedOutputStream bos = null;
			Locale usLocale = new Locale(EN_US);
			String jbossHomeDir = System.getProperty("jboss.home.dir");
			//Getting Path Info
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", usLocale);
			// getString throws MissingResourceException when storePath is not a key in the bundle.
			// The call sits outside the try, so that exception reaches the caller.
			fileRelSubPath = resourceBundle.getString(storePath);
			// Worked example: jboss.home.dir "/opt/srv" and bundle value "/img/" give
			// "/opt/srv/img/". The file then becomes "/opt/srv/img//logo.png", while the method
			// returns "/img/logo.png".
			filePhyDir = jbossHomeDir + fileRelSubPath;
			File directory = new File(filePhyDir);
			// The mkdirs result is not checked; a folder that cannot be created surfaces as
			// FileNotFoundException when the stream opens below.
			if (!directory.exists())
				directory.mkdirs();
			File fileToBeUploaded = new File(filePhyDir + File.separator + fileName + "." + extension);
			// bos.close() flushes the buffer into fos before try-with-resources closes fos. The
			// catch blocks close bos again only when it was created before the failure.
			try(FileOutputStream fos = new FileOutputStream(fileToBeUploaded))
			{
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.close();
			}
			catch (FileNotFoundException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
			catch (IOException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			}catch (Exception e)
            {
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
                TTLog.error(0, "[CommonUtil][uploadImage]" + e);
                TTLog.printStackTrace(0, e);
                return null;
            }
		}
		else
		{
			TTLog.error(0, "[CommonUtil][uploadImage]***** NO FILE TO UPLOAD *** ");
			return null;
		}
		// The result is relative to jboss.home.dir, not a physical path, so it can be stored and
		// later resolved against the server home.
		return fileRelSubPath + fileName + "." + extension;
	}
	
	
	/**
	 * Writes into a subfolder named by productFileName and keeps the multipart's original file
	 * name. The content written is the bytes argument, not the multipart's own data.
	 */
	public static String uploadProductImage(String storePath, String productFileName, byte[] bytes, MultipartFile commonsMultipartFile)
	{
		String filePhyDir = "";
		String fileRelSubPath = "";
		if (bytes != null)
		{
			BufferedOutputStream bos = null;
			Locale usLocale = new Locale(EN_US);
			String jbossHomeDir = System.getProperty("jboss.home.dir");
			//Getting Path Info
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", usLocale);
			// Example: bundle value "/prod/", productFileName "P7" and original name "a.png" give
			// the file "/prod/P7/a.png", which is also the returned string.
			fileRelSubPath = resourceBundle.getString(storePath) + productFileName + "/";
			filePhyDir = jbossHomeDir + fileRelSubPath;
			File directory = new File(filePhyDir);
			if (!directory.exists())
				directory.mkdirs();
			File fileToBeUploaded = new File(filePhyDir + File.separator + commonsMultipartFile.getOriginalFilename());
			// Runs after the folder is created but before anything is written. A name such as
			// "../x.png" canonicalizes outside the folder and makes the method return null.
			if (!isWithinDirectory(directory, fileToBeUploaded))
			{
				TTLog.error(0, "[CommonUtil][uploadImage] invalid file name :: " + commonsMultipartFile.getOriginalFilename());
				return null;
			}
			try(FileOutputStream fos = new FileOutputStream(fileToBeUploaded))
			{
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.close();
			}
			catch (FileNotFoundException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
			catch (IOException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage] IOException  :: " + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
			
		}
		else
		{
			TTLog.error(0, "[CommonUtil][uploadImage]***** NO FILE TO UPLOAD *** ");
			return null;
		}
		return fileRelSubPath +commonsMultipartFile.getOriginalFilename();
	}
	
	
	
	
	// Generic file upload, keeping the original file name.
	
	public static String uploadProductCommon(String storePath, byte[] bytes, MultipartFile commonsMultipartFile)
	{
		String filePhyDir = "";
		String fileRelSubPath = "";
		if (bytes != null)
		{
			BufferedOutputStream bos = null;
			Locale usLocale = new Locale(EN_US);
			String jbossHomeDir = System.getProperty("jboss.home.dir");
			// Getting Path Info
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", usLocale);
			// A slash is appended after the bundle value, so a value that already ends in "/"
			// produces a double slash in the returned relative path.
			fileRelSubPath = resourceBundle.getString(storePath) + "/";
			filePhyDir = jbossHomeDir + fileRelSubPath;
			File directory = new File(filePhyDir);
			if (!directory.exists())
				directory.mkdirs();
			File fileToBeUploaded = new File(filePhyDir + File.separator + commonsMultipartFile.getOriginalFilename());
			if (!isWithinDirectory(directory, fileToBeUploaded))
			{
				TTLog.error(0, "[CommonUtil][uploadImage] invalid file name :: " + commonsMultipartFile.getOriginalFilename());
				return null;
			}

			try(FileOutputStream fos = new FileOutputStream(fileToBeUploaded))
			{
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.close();
			} catch (FileNotFoundException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			} catch (IOException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage] ioexception" + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
		} else
		{
			TTLog.error(0, "[CommonUtil][uploadImage]***** NO FILE TO UPLOAD *** ");
			return null;
		}
		return fileRelSubPath + commonsMultipartFile.getOriginalFilename();
	}
	
	/**
	 * The first two elements of fqnName become two nested folders, via their string forms. With
	 * ["A", "B"] and bundle value "/docs/", files land in "/docs/A/B/". A list shorter than two
	 * throws IndexOutOfBoundsException before any folder is made.
	 */
	public static String uploadProductCommon(String storePath, byte[] bytes, MultipartFile commonsMultipartFile, List<?> fqnName)
	{
		String filePhyDir = "";
		String fileRelSubPath = "";
		if (bytes != null)
		{
			BufferedOutputStream bos = null;
			Locale usLocale = new Locale(EN_US);
			String jbossHomeDir = System.getProperty("jboss.home.dir");
			// Getting Path Info
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", usLocale);
			fileRelSubPath = resourceBundle.getString(storePath) + fqnName.get(0) + "/" + fqnName.get(1) + "/";
			filePhyDir = jbossHomeDir + fileRelSubPath;
			File directory = new File(filePhyDir);
			if (!directory.exists())
				directory.mkdirs();
			File fileToBeUploaded = new File(filePhyDir + File.separator + commonsMultipartFile.getOriginalFilename());
			if (!isWithinDirectory(directory, fileToBeUploaded))
			{
				TTLog.error(0, "[CommonUtil][uploadImage] invalid file name :: " + commonsMultipartFile.getOriginalFilename());
				return null;
			}

			try(FileOutputStream fos = new FileOutputStream(fileToBeUploaded))
			{
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.close();
			} catch (FileNotFoundException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			} catch (IOException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage] IOException  :: " + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
		} else
		{
			TTLog.error(0, "[CommonUtil][uploadImage]***** NO FILE TO UPLOAD *** ");
			return null;
		}
		return fileRelSubPath + commonsMultipartFile.getOriginalFilename();
	}
	/**
	 * The stored name is always namechanged plus ".jpg", whatever the uploaded content is. The
	 * returned relative path uses that same name.
	 */
	public static String uploadFileWithChangeName(String storePath, byte[] bytes, MultipartFile commonsMultipartFile, String namechanged)
	{
		String filePhyDir = "";
		String fileRelSubPath = "";
		if (bytes != null)
		{
			BufferedOutputStream bos = null;
			Locale usLocale = new Locale(EN_US);
			String jbossHomeDir = System.getProperty("jboss.home.dir");
			// Getting Path Info
			ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", usLocale);
			fileRelSubPath = resourceBundle.getString(storePath) + "/";
			filePhyDir = jbossHomeDir + fileRelSubPath;
			File directory = new File(filePhyDir);
			if (!directory.exists())
				directory.mkdirs();
			File fileToBeUploaded = new File(filePhyDir + File.separator + namechanged + ".jpg");

			try(FileOutputStream fos = new FileOutputStream(fileToBeUploaded))
			{
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.close();
			} catch (FileNotFoundException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage]" + e);
				TTLog.printStackTrace(0, e);
				return null;
			} catch (IOException e)
			{
				try
				{
					if (bos != null)
					{
						bos.close();
					}
				}
				catch (IOException e1)
				{
					TTLog.error(0, e1);
					TTLog.printStackTrace(0, e1);
				}
				TTLog.error(0, "[CommonUtil][uploadImage] ioexception" + e);
				TTLog.printStackTrace(0, e);
				return null;
			}
		} else
		{
			TTLog.error(0, "[CommonUtil][uploadImage]***** NO FILE TO UPLOAD *** ");
			return null;
		}
		return fileRelSubPath + namechanged + ".jpg";
	}
	// this is a generic method for encrypting the string using the key. 
	public static  String encryptMsg(String msg, String key) {
		// getBytes here and new String in decryptMsg both use the platform default charset, so a
		// round trip returns the original text only under the same default. A null msg throws
		// before the try.
		byte dataToSend[] = msg.getBytes();
		byte[] encryptedByteValue = null;
		Cipher c = null;
		try{
				byte[] byteKeyArr = key.getBytes();
				c = Cipher.getInstance("AES");
				// The key's bytes are used directly as the AES key, so they must be 16, 24 or 32
				// bytes long: a 16-character ASCII key gives AES-128. Any other length raises
				// InvalidKeyException, which is logged, and the method returns null.
				SecretKeySpec k = new SecretKeySpec(byteKeyArr, "AES");
				c.init(Cipher.ENCRYPT_MODE, k);
				byte[] encryptedData = c.doFinal(dataToSend);
				// The ciphertext is Base64-encoded so it can travel as text; the result is null
				// whenever encryption fails.
				encryptedByteValue = new Base64().encode(encryptedData);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
			TTLog.printStackTrace(0, e);
		}
		return encryptedByteValue == null ? null : new String(encryptedByteValue);
	}

	// Generic method to decrypt the string with the key
	public static String decryptMsg(byte encryptedData[], String key){
		// The input is decoded from Base64 before decryption, so callers pass the bytes of
		// encryptMsg's string, not raw ciphertext.
		encryptedData = new Base64().decode(encryptedData);
		Cipher c = null;
		String decryptedMsg = null;
		try {
			byte[] byteKeyArr = key.getBytes();
			c = Cipher.getInstance("AES");
			SecretKeySpec k = new SecretKeySpec(byteKeyArr, "AES");
			c.init(Cipher.DECRYPT_MODE, k);
			// A wrong key or damaged input usually fails here with BadPaddingException, which is
			// logged and leaves the result null.
			byte[] decrypted = c.doFinal(encryptedData);
			decryptedMsg = new String(decrypted);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
			TTLog.printStackTrace(0, e);
		}
		return decryptedMsg;
	}

	// Checks that the given file resolves to a location inside the given directory
	private static boolean isWithinDirectory(File directory, File file)
	{
		try
		{
			// Canonical paths resolve "..", "." and symbolic links, so the comparison is made on
			// the real location rather than the raw string.
			String base = directory.getCanonicalPath();
			if (!base.endsWith(File.separator))
			{
				// The trailing separator stops a sibling folder with a longer name from passing:
				// base "/srv/img/" does not prefix "/srv/img2/x.png".
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		}
		catch (IOException e)
		{
			TTLog.error(0, "[CommonUtil][isWithinDirectory]" + e);
			// A failure to resolve either path counts as outside, so callers refuse the upload.
			return false;
		}
	}
}
