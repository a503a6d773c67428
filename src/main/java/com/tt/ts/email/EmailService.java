/*
 * Empty Spring bean registered under the name EmailService, with no behaviour.
 */
package com.tt.ts.email;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("EmailService")
public class EmailService {

}
