package com.welsanor.deltapathmobilesdk;

import java.util.List;

/**
 * API used by modules using this SDK to get core info from this activation
 */
public interface DMSModuleCore {
    /**
     * Receives the core info list from setupModuleCore.
     */
    void setupCoreInfo(List<String> list);
}
