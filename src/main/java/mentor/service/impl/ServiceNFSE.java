package mentor.service.impl;

import mentor.service.Service;

public class ServiceNFSE extends Service {
}
