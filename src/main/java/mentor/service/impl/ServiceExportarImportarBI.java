package mentor.service.impl;

import mentor.service.Service;

public class ServiceExportarImportarBI extends Service {
}
