package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.flight.util.FlightHelperUtil;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.staff.manager.StaffManager;
import com.ws.services.flight.bean.flightsearch.FlightSearchRequestBean;
import com.ws.services.flight.bean.flightsearch.FlightSearchResponseBean;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.config.SupplierConfigModal;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService
{

    @Autowired
    private OrganizationService orgService;

    @Autowired
    MyBookingHelper myBookingHelper;

    @Autowired
    private StaffManager staffManager;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private EmailSenderService emailSenderService;

    @Autowired
    private InsuranceService insuranceService;

    @Async
    public void processSearchResultAsyncData(FlightSearchRequestBean flightRequestBean, String jsonString,
            HttpServletRequest request, com.tt.satguruportal.login.bean.UserSessionBean userSessionBean,
            ServiceConfigModel configModel)
    {
        if (jsonString != null && !jsonString.isEmpty())
        {
            try
            {
                FlightHelperUtil<Object> flightUtil = new FlightHelperUtil<Object>();
                FlightSearchResponseBean finalSearchResponseBean = (FlightSearchResponseBean) flightUtil
                        .convertJSONIntoObject(jsonString, FlightSearchResponseBean.class);
                String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
                OrganizationModel organizationModel = new OrganizationModel();
                User bookingUser = staffManager.getUserById(userSessionBean.getUserId());
                organizationModel.setGroupId(Integer.parseInt(userSessionBean.getBranchId()));
                ResultBean resultBean = orgService.fetchBranchById(organizationModel);
                if (resultBean != null && resultBean.getResultObject() != null)
                {
                    organizationModel = (OrganizationModel) resultBean.getResultObject();
                }
                User superUser = staffManager.getUserById(1);
                String agencyEmail = insuranceService.getOrgList(bookingUser);
                String branchEmail = organizationModel.getOrganizationContactModel() != null
                        ? ((OrganizationContactModel) organizationModel.getOrganizationContactModel().get(0)).getEmail()
                        : null;
                String satguruAdminEmail = superUser.getEmail();

                String ccEmailString = agencyEmail + ", " + branchEmail + ", " + satguruAdminEmail;
                String supplierCurrency = configModel.getSupplier().get(0).getSupplierCurrency();

                String agencyCode = userSessionBean.getAgencyCode();
                String branchCode = userSessionBean.getBranchCode();
                EmailNotificationEntity mailNotificationEntity;

                // Saving an email notification if airarabia currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isAirArabiaCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Air Arabia Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Air Arabia Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Air Arabia");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);

                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if amadeus currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isAmadeusCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Amadeus Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Amadeus Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Amadeus");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if flydubai currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isFlyDubaiCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Fly Dubai Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Fly Dubai Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Fly Dubai");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if indigo currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isIndigoCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Indigo Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Indigo Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Indigo");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }

                // Saving and sending an email notification if spice currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isSpiceCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Spice Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Spice Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity != null && mailNotificationEntity.getId() != null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Spice");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                        emailSenderService.sendMail(beanMessage);
                    }
                }

                // Saving an email notification if Supplier currency and agency currency mismatches
                Map<String, String> suppSearchResultCurrencyMap = finalSearchResponseBean
                        .getSuppSearchResultCurrencyMap();
                ServiceConfigModel supplierConfigModals = flightRequestBean.getServiceConfigModel();
                List<SupplierConfigModal> supplier = supplierConfigModals.getSupplier();
                if (suppSearchResultCurrencyMap != null && !suppSearchResultCurrencyMap.isEmpty())
                {
                    for (Map.Entry<String, String> entry : suppSearchResultCurrencyMap.entrySet())
                    {
                        if (supplier != null && !supplier.isEmpty())
                        {
                            for (SupplierConfigModal supplierConfigModal : supplier)
                            {
                                if (supplierConfigModal.getSupplierName().equalsIgnoreCase(entry.getKey()))
                                {
                                    EmailNotificationEntity mailNotificationEntity1 = insuranceService
                                            .getEmailNotifaication(userSessionBean.getAgencyCode(),
                                                    "Configured " + entry.getKey()
                                                            + " Supplier Currency Mismatched!",
                                                    16);

                                    if (mailNotificationEntity1 == null)
                                    {
                                        mailNotificationEntity1 = flightUtil.prepareEmailNotificationEntityForCurrency(
                                                mailNotificationEntity1, userSessionBean, ccEmailString, fromAddr,
                                                entry.getKey());
                                        mailNotificationEntity1.setMailToAddress(
                                                messageSource.getMessage("fact.emailid", null, null, null));
                                        String beanMessage = flightUtil.prepareMessageForCurrencyChangeMail(request,
                                                flightRequestBean.getAgencyCurrency(), agencyEmail, entry.getValue(),
                                                "Flight", userSessionBean, messageSource);
                                        mailNotificationEntity1.setMailText(beanMessage);
                                        insuranceService.saveEmailNotifaication(mailNotificationEntity1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                TTLog.printStackTrace(0, e);
            }
        }
    }

    public ResultBean sendEmailWithAttachmentForVouchers(List<String> sequences, HttpServletRequest request,
            String orderId, String toEmailIds, String ccEmailIds) throws Exception
    {
        ResultBean resultBean = new ResultBean();

        Boolean isMailSent = false;
        List<File> attachmentList = new ArrayList<File>();
        try
        {
            if (sequences != null && !sequences.isEmpty())
            {
                for (String docSeq : sequences)
                {
                    File attachFile = null;
                    if (docSeq.split("_")[0].contains("F"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/FlightETicket/",
                                docSeq.split("_")[1] + ".pdf");
                    }
                    else if (docSeq.split("_")[0].contains("H"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/HotelETicket/",
                                docSeq.split("_")[1] + ".pdf");
                    }
                    else if (docSeq.split("_")[0].contains("I"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/", docSeq + ".pdf");
                    }
                    attachmentList.add(attachFile);
                }
            }

            MessageBean beanMessage = new MessageBean();
            beanMessage.setSubject("Issued Voucher for order #" + orderId);
            String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
            beanMessage.setFromAddr(fromAddr);
            if (toEmailIds != null && !toEmailIds.isEmpty())
            {
                if (toEmailIds.contains(","))
                {
                    String[] toMailArry = toEmailIds.split(",");
                    beanMessage.setToAddr(toMailArry);
                }
                else
                {
                    beanMessage.setToAddr(new String[] { toEmailIds });
                }
            }
            if (ccEmailIds != null && !ccEmailIds.isEmpty())
            {
                if (ccEmailIds.contains(","))
                {
                    String[] ccMailArry = ccEmailIds.split(",");
                    beanMessage.setCcAddr(ccMailArry);
                }
                else
                {
                    beanMessage.setCcAddr(new String[] { ccEmailIds });
                }
            }
            String bodyMsg = "Please find attached issued vouchers for order #" + orderId;
            beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachmentsForVoucher(request, bodyMsg));
            isMailSent = emailSenderService.sendMailWithAttachments(beanMessage, attachmentList);
            resultBean.setResultBoolean(isMailSent);
            resultBean.setIserror(false);
        }
        catch (Exception e)
        {
            resultBean.setIserror(true);
            TTLog.printStackTrace(0, e);
        }
        return resultBean;
    }

    private static File resolveInside(String baseDir, String child) throws IOException
    {
        File base = new File(baseDir).getCanonicalFile();
        File file = new File(baseDir, child);
        if (!file.getCanonicalFile().toPath().startsWith(base.toPath()))
        {
            throw new IOException("Invalid document path: " + child);
        }
        return file;
    }

    public static String downloadFile(String fileURL, String orderId, String bookingRef) throws IOException
    {
        String saveFilePath = "";
        try
        {
            URL url = new URL(fileURL);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                String fileName = "";
                String disposition = httpConn.getHeaderField("Content-Disposition");
                httpConn.getContentType();
                httpConn.getContentLength();

                if (disposition != null)
                {
                    int index = disposition.indexOf("filename=");
                    if (index > 0)
                    {
                        fileName = disposition.substring(index + 10, disposition.length() - 1);
                    }
                }
                else
                {
                    fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1, fileURL.length());
                }
                // Keep only the last path element so the name cannot leave the target directory
                fileName = new File(fileName).getName();
                InputStream inputStream = httpConn.getInputStream();
                String factInvoicePath = System.getProperty("jboss.home.dir") + File.separator + "fstore"
                        + File.separator + "factinvoice";
                File fileDir = new File(factInvoicePath);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                    factInvoicePath = System.getProperty("jboss.home.dir") + File.separator + "fstore" + File.separator
                            + "factinvoice" + File.separator + orderId;
                    fileDir = new File(factInvoicePath);
                    if (!fileDir.isDirectory())
                    {
                        fileDir.mkdir();
                    }

                }
                saveFilePath = resolveInside(fileDir.getPath(), bookingRef + "_" + fileName).getPath();
                FileOutputStream outputStream = new FileOutputStream(saveFilePath);

                int bytesRead = -1;
                byte[] buffer = new byte[1024];
                while ((bytesRead = inputStream.read(buffer)) != -1)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.close();
                inputStream.close();

            }
            httpConn.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return saveFilePath;
    }

    public ResultBean sendEmailWithAttachmentForFinanceDocs(List<String> sequences, HttpServletRequest request,
            String orderId, String toEmailIds, String ccEmailIds) throws Exception
    {
        ResultBean resultBean = new ResultBean();

        Boolean isMailSent = false;
        List<File> attachmentList = new ArrayList<File>();
        try
        {
            if (sequences != null && !sequences.isEmpty())
            {
                String url = null;
                String[] splits = null;
                for (String docSeq : sequences)
                {
                    splits = docSeq.split("_");
                    if (splits.length > 2)
                    {
                        url = splits[1] + "_" + splits[2];
                    }
                    else
                    {
                        url = splits[1];
                    }

                    File attachFile = new File(downloadFile(url, orderId, splits[0]));
                    attachmentList.add(attachFile);
                }
            }

            MessageBean beanMessage = new MessageBean();
            beanMessage.setSubject("Financial Documents for order #" + orderId);
            String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
            beanMessage.setFromAddr(fromAddr);
            if (toEmailIds != null && !toEmailIds.isEmpty())
            {
                if (toEmailIds.contains(","))
                {
                    String[] toMailArry = toEmailIds.split(",");
                    beanMessage.setToAddr(toMailArry);
                }
                else
                {
                    beanMessage.setToAddr(new String[] { toEmailIds });
                }
            }
            if (ccEmailIds != null && !ccEmailIds.isEmpty())
            {
                if (ccEmailIds.contains(","))
                {
                    String[] ccMailArry = ccEmailIds.split(",");
                    beanMessage.setCcAddr(ccMailArry);
                }
                else
                {
                    beanMessage.setCcAddr(new String[] { ccEmailIds });
                }
            }
            String bodyMsg = "Please find attached financial documents for order #" + orderId;
            beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachmentsForVoucher(request, bodyMsg));
            isMailSent = emailSenderService.sendMailWithAttachments(beanMessage, attachmentList);
            resultBean.setResultBoolean(isMailSent);
            resultBean.setIserror(false);
        }
        catch (Exception e)
        {
            resultBean.setIserror(true);
        }
        return resultBean;
    }

}
